package manager;

import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeysetManager;

import handle.KeysetManagerBuilder;
import proto.KeysetProtoData;
import proto.KeysetProtoWrapper;

import java.io.InputStream;
import java.security.GeneralSecurityException;

/**
 * Two Tink roles picked by kind: 3 is a KeysetManager over the keyset that builder holds, 1 a
 * binary keyset reader over input.
 */
public final class KeysetHandle {
    public final int kind;
    public final Object builder;
    public final InputStream input;

    public KeysetHandle(KeysetProtoWrapper builder, int kind) {
        this.kind = kind;
        this.builder = builder;
        this.input = null;
    }

    public KeysetHandle(InputStream input, int kind) {
        this.kind = kind;
        this.builder = null;
        this.input = input;
    }

    /** KeysetManager.add: adds an enabled key made from the template. */
    public synchronized void addKey(KeyTemplate template) throws GeneralSecurityException {
        KeysetProtoData message = (KeysetProtoData) ((KeysetProtoWrapper) builder).b;
        KeysetManager manager = message.keyset.getKeyCount() == 0
                ? KeysetManager.withEmptyKeyset()
                : KeysetManager.withKeysetHandle(CleartextKeysetHandle.fromKeyset(message.keyset));
        message.keyset = CleartextKeysetHandle.getKeyset(manager.add(template).getKeysetHandle());
    }

    /** KeysetManager.getKeysetHandle: a handle on the keyset as built so far. */
    public synchronized KeysetManagerBuilder getKeysetManager() {
        return KeysetManagerBuilder.fromProto(new KeysetProtoData(((KeysetProtoData) ((KeysetProtoWrapper) builder).b).keyset));
    }
}
