/*
 * Converts between hex strings and byte arrays by calling Tink's Hex.decode and Hex.encode.
 */
package handle;

import com.google.crypto.tink.subtle.Hex;

/** Tink's Hex codec. */
public final class HexCodec {
    private HexCodec() {
    }

    public static byte[] hexToBytes(String hex) {
        return Hex.decode(hex);
    }

    public static String bytesToHex(byte[] bytes) {
        return Hex.encode(bytes);
    }
}
