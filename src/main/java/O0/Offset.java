package O0;

/** androidx.compose.ui.geometry.Offset as the compiled code reads it: a_3 is the packed value, f its y. */
public final class Offset {
    public final long a_3;

    public Offset(long packed) {
        this.a_3 = packed;
    }

    /** Offset.getY of a packed offset. */
    public static float f(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}
