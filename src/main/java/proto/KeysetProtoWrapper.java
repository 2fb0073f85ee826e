package proto;

import com.google.crypto.tink.shaded.protobuf.t_2;

/** The builder of a Keyset message; b is the KeysetProtoData being built. */
public final class KeysetProtoWrapper extends t_2 {
    public KeysetProtoWrapper(KeysetProtoData message) {
        super(message);
    }
}
