/*
 * Holds the two parts of an EncryptedKeyset: the wrapper of the encrypted bytes and the cleartext
 * KeyIdInfo. The static setters fill these parts before toByteArray rebuilds the Tink message and
 * serializes it.
 */
package proto;

import com.google.crypto.tink.proto.EncryptedKeyset;
import com.google.crypto.tink.shaded.protobuf.g_2;
import com.google.crypto.tink.shaded.protobuf.t_2;

/** Tink's EncryptedKeyset message: the encrypted keyset and its cleartext info. */
public final class KeysetProto {
    public g_2 encryptedKeyset;
    public KeyIdInfo keysetInfo;

    public static t_2 newBuilder() {
        return new t_2(new KeysetProto());
    }

    public static void setEncryptedKeyset(KeysetProto message, g_2 value) {
        message.encryptedKeyset = value;
    }

    public static void setKeysetInfo(KeysetProto message, KeyIdInfo value) {
        message.keysetInfo = value;
    }

    /**
     * Both fields must be set first, because a null field makes this throw NullPointerException
     * when its value or info is read.
     */
    public byte[] toByteArray() {
        return EncryptedKeyset.newBuilder().setEncryptedKeyset(encryptedKeyset.value).setKeysetInfo(keysetInfo.info).build().toByteArray();
    }
}
