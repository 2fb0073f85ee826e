package handle;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.proto.EncryptedKeyset;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

import manager.KeysetHandle;
import proto.KeysetProtoData;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** Tink's KeysetHandle: proto is its keyset. In the provider role, get() hands out what it holds. */
public final class KeysetManagerBuilder {
    public final Object proto;

    public KeysetManagerBuilder(Object proto) {
        this.proto = proto;
    }

    public static KeysetManagerBuilder fromProto(KeysetProtoData keyset) {
        return new KeysetManagerBuilder(keyset);
    }

    /** KeysetHandle.read(reader, masterKey): the reader's EncryptedKeyset, decrypted with empty associated data. */
    public static KeysetManagerBuilder readEncrypted(KeysetHandle reader, Aead masterKey) throws GeneralSecurityException, IOException {
        EncryptedKeyset encrypted = EncryptedKeyset.parseFrom(reader.input, ExtensionRegistryLite.getEmptyRegistry());
        byte[] keyset = masterKey.decrypt(encrypted.getEncryptedKeyset().toByteArray(), new byte[0]);
        return new KeysetManagerBuilder(KeysetProtoData.parseFrom(keyset, ExtensionRegistryLite.getEmptyRegistry()));
    }

    public Object get() {
        return proto;
    }
}
