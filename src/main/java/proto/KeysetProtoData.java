/*
 * Wraps a Tink Keyset proto that is parsed from a stream or bytes, or started from the default
 * instance, and exposes its key count, keys and serialized form. Builders start from a new wrapper
 * around the same Keyset.
 */
package proto;

import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;

/** Tink's Keyset proto message. */
public final class KeysetProtoData {
    public Keyset keyset;

    public KeysetProtoData(Keyset keyset) {
        this.keyset = keyset;
    }

    public static KeysetProtoData parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
        return new KeysetProtoData(Keyset.parseFrom(input, registry));
    }

    public static KeysetProtoData parseFrom(byte[] bytes, ExtensionRegistryLite registry) throws IOException {
        return new KeysetProtoData(Keyset.parseFrom(bytes, registry));
    }

    public static KeysetProtoWrapper newBuilder() {
        return new KeysetProtoWrapper(new KeysetProtoData(Keyset.getDefaultInstance()));
    }

    public static void setPrimaryKeyId(KeysetProtoData message, int keyId) {
        // Protobuf messages are immutable, so the primary key id is set on a builder copy, and the
        // rebuilt message replaces the held field.
        message.keyset = message.keyset.toBuilder().setPrimaryKeyId(keyId).build();
    }

    public int getKeyCount() {
        return keyset.getKeyCount();
    }

    /**
     * Each call wraps the key anew, and an index outside 0 until getKeyCount() throws
     * IndexOutOfBoundsException from the proto's list.
     */
    public KeyProto getKey(int index) {
        return new KeyProto(keyset.getKey(index));
    }

    public KeysetProtoWrapper toBuilder() {
        return new KeysetProtoWrapper(new KeysetProtoData(keyset));
    }

    public byte[] toByteArray() {
        return keyset.toByteArray();
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashing follow the wrapped Keyset's proto equality, so two wrappers of
        // equal keysets match.
        return other instanceof KeysetProtoData && keyset.equals(((KeysetProtoData) other).keyset);
    }

    @Override
    public int hashCode() {
        return keyset.hashCode();
    }
}
