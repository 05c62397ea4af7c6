/*
 * Checks ProviderWrapper.get. An SSLPeerUnverifiedException from its supplier becomes the shared
 * ListDefaults.EMPTY, an SSLHandshakeException still propagates, and a normal result comes back as
 * the very same list instance.
 */
package app.provider;

import static org.junit.Assert.*;

import java.util.List;
import javax.net.ssl.*;
import lists.ListDefaults;
import org.junit.Test;

public class ProviderWrapperTest {
    @Test
    public void unverifiedPeerOnlyGivesEmpty() {
        assertSame(ListDefaults.EMPTY, new ProviderWrapper(() -> sneaky(new SSLPeerUnverifiedException("x")), 1).get());
        assertThrows(SSLHandshakeException.class,
                () -> new ProviderWrapper(() -> sneaky(new SSLHandshakeException("x")), 1).get());
        List<?> l = List.of();
        assertSame(l, new ProviderWrapper(() -> l, 1).get());
    }

    /**
     * The unchecked generic cast lets a lambda throw a checked exception without declaring it.
     */
    static <T extends Throwable> Object sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
