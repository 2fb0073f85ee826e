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

    /** Offset.equals of two packed offsets. */
    public static boolean c(long a, long b) {
        return a == b;
    }

    /** Offset.toString of a packed offset: its coordinates to one decimal, or Offset.Unspecified. */
    public static String k(long packed) {
        if (!app.wallet.ui2.AppUiUtils.isSpecified(packed)) {
            return "Offset.Unspecified";
        }
        float x = Float.intBitsToFloat((int) (packed >> 32));
        return "Offset(" + Math.round(x * 10f) / 10f + ", " + Math.round(f(packed) * 10f) / 10f + ")";
    }
}
