package proto;

import com.google.crypto.tink.proto.KeysetInfo;

/** Tink's KeysetInfo message: the key ids and states of a keyset, without key material. */
public final class KeyIdInfo {
    public final KeysetInfo info;

    public KeyIdInfo(KeysetInfo info) {
        this.info = info;
    }

    /** The first key's info. */
    public KeysetInfo.KeyInfo getPrimary() {
        return info.getKeyInfo(0);
    }
}
