/*
 * Wraps one ByteString in a public final field.
 */
package com.google.crypto.tink.shaded.protobuf;

/** A ByteString. */
public final class g_2 {
    public final ByteString value;

    public g_2(ByteString value) {
        this.value = value;
    }
}
