/*
 * Wraps one Keyset.Key and reads its key id and status straight from the proto, with no copying or
 * checks.
 */
package proto;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;

/** One key of a Keyset message (Keyset.Key). */
public final class KeyProto {
    public final Keyset.Key key;

    public KeyProto(Keyset.Key key) {
        this.key = key;
    }

    public int getKeyId() {
        return key.getKeyId();
    }

    public KeyStatusType getStatus() {
        return key.getStatus();
    }
}
