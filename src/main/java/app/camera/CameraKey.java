/*
 * Immutable key that pairs a lifecycle owner's hash code with a camera identifier. Equality and
 * hashing both use the two fields, so two keys built from the same pair find the same entry in a
 * hash-based collection.
 */
package app.camera;

import app.camera2.CameraIdentifier;

import common.Preconditions;

public final class CameraKey {
    public final int lifecycleOwnerHash;
    public final CameraIdentifier cameraIdentifier;

    public CameraKey(int lifecycleOwnerHash, CameraIdentifier cameraIdentifier) {
        this.lifecycleOwnerHash = lifecycleOwnerHash;
        // A null identifier is reported and then rejected with NullPointerException, so equals and
        // hashCode can dereference the field without checking it.
        if (cameraIdentifier != null) {
            this.cameraIdentifier = cameraIdentifier;
        } else {
            Preconditions.reportNull("Null cameraIdentifier");
            throw new NullPointerException();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CameraKey) {
            CameraKey cameraKey = (CameraKey) obj;
            if (lifecycleOwnerHash != cameraKey.lifecycleOwnerHash || !cameraIdentifier.equals(cameraKey.cameraIdentifier)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The multiplications can overflow and wrap around; Java defines int overflow, so equal
        // keys still always produce equal hashes.
        return cameraIdentifier.hashCode() ^ ((lifecycleOwnerHash ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return "Key{lifecycleOwnerHash=" + lifecycleOwnerHash + ", cameraIdentifier=" + cameraIdentifier + "}";
    }
}
