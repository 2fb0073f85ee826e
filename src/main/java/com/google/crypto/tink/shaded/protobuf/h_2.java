/*
 * Copies length bytes of the array from offset into a ByteString and wraps it in g_2; the
 * arguments run offset, length, then array.
 */
package com.google.crypto.tink.shaded.protobuf;

/** ByteString's statics. */
public final class h_2 {
    private h_2() {
    }

    /** ByteString.copyFrom(bytes, offset, length) */
    public static g_2 g(int offset, int length, byte[] bytes) {
        return new g_2(ByteString.copyFrom(bytes, offset, length));
    }
}
