/*
 * Exposes Tink's ENABLED key status as a constant that a key's status can be compared against.
 */
package proto;

import com.google.crypto.tink.proto.KeyStatusType;

/** Tink's KeyStatusType values. */
public final class KeyStatus {
    public static final KeyStatusType ENABLED = KeyStatusType.ENABLED;

    private KeyStatus() {
    }
}
