package manager;

import com.google.crypto.tink.KeyTemplate;

/** The key template that a new keyset's first key is made from. */
public final class MasterKeyConfig {
    public final KeyTemplate keyTemplate;

    public MasterKeyConfig(KeyTemplate keyTemplate) {
        this.keyTemplate = keyTemplate;
    }
}
