/*
 * Wraps Tink's Android Keystore KMS client. Instances hand out Aead primitives for a key URI. The
 * static check makes sure the master key named by a URI exists, generating it when absent, and
 * reports false when it was already there.
 */
package keystore;

import com.google.crypto.tink.Aead;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/** Tink's AndroidKeystoreKmsClient: Aeads backed by Android Keystore keys named by an android-keystore:// URI. */
public final class AndroidKeystoreKmsClient {
    private final com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient client;

    public AndroidKeystoreKmsClient() throws GeneralSecurityException {
        client = new com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient();
    }

    public Aead getAead(String keyUri) throws GeneralSecurityException {
        return client.getAead(keyUri);
    }

    /** Generates the master key when the keystore lacks it; true when it was generated. */
    public static boolean isSupported(String keyUri) throws GeneralSecurityException {
        String prefix = com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient.PREFIX;
        // The keystore alias is the part of the URI after the prefix, so a URI without that prefix
        // cannot name a key.
        if (!keyUri.startsWith(prefix)) {
            throw new GeneralSecurityException("key URI must start with " + prefix);
        }
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        try {
            // The Android keystore takes no stream: load(null) only initialises it, and any
            // IOException is rethrown as a GeneralSecurityException.
            keyStore.load(null);
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
        if (keyStore.containsAlias(keyUri.substring(prefix.length()))) {
            return false;
        }
        com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient.generateNewAeadKey(keyUri);
        return true;
    }
}
