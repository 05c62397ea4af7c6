/*
 * Delegating supplier whose kind decides how the wrapped value is returned. Kind 0 casts it to a
 * Handler. Every other kind casts it to a List and returns ListDefaults.EMPTY when the wrapped
 * supplier throws SSLPeerUnverifiedException.
 */
package app.provider;

import android.os.Handler;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import inject.ValueSupplier;

import lists.ListDefaults;

public final class ProviderWrapper implements ValueSupplier {
    public final int kind;
    public final ValueSupplier supplier;

    /**
     * The arguments come in the order supplier then kind, which is the reverse of the field order.
     */
    public ProviderWrapper(ValueSupplier supplier, int kind) {
        this.kind = kind;
        this.supplier = supplier;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // A value that is not a Handler fails here with ClassCastException, not later in
                // the caller.
                return (Handler) this.supplier.get();
            default:
                {
                    List list;
                    try {
                        // Makes the checked exception catchable below.
                        if (false) {
                            throw (SSLPeerUnverifiedException) null;
                        }
                        list = (List) this.supplier.get();
                    } catch (SSLPeerUnverifiedException e) {
                        // Falls back to the default list when the peer cannot be verified.
                        list = ListDefaults.EMPTY;
                    }
                    return list;
                }
        }
    }
}
