package com.google.crypto.tink.shaded.protobuf;

/** A message builder (GeneratedMessageLite.Builder's role): b is the message being built, e() readies it for a write. */
public class t_2 {
    public Object b;

    public t_2(Object message) {
        this.b = message;
    }

    /** copyOnWrite: each builder owns its message, so it is written in place. */
    public void e() {
    }

    /** build */
    public Object b() {
        return b;
    }
}
