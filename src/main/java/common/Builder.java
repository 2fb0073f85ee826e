package common;

/** A clock handed to the background worker; kind picks which one. */
public final class Builder {
    public final int kind;

    public Builder(int kind) {
        this.kind = kind;
    }
}
