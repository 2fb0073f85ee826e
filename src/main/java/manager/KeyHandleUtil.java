/*
 * Reads a keyset's metadata. The keyset is parsed into a cleartext Tink handle, and that handle's
 * KeysetInfo is wrapped in a KeyIdInfo; an invalid keyset throws GeneralSecurityException.
 */
package manager;

import com.google.crypto.tink.CleartextKeysetHandle;

import java.security.GeneralSecurityException;

import proto.KeyIdInfo;
import proto.KeysetProtoData;

/** Tink's keyset statics. */
public final class KeyHandleUtil {
    private KeyHandleUtil() {
    }

    /** The KeysetInfo of a keyset. */
    public static KeyIdInfo getKeysetInfo(KeysetProtoData keyset) throws GeneralSecurityException {
        return new KeyIdInfo(CleartextKeysetHandle.fromKeyset(keyset.keyset).getKeysetInfo());
    }
}
