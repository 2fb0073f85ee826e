package A4;

/** Two ints packed in one long, the first in the high 32 bits (IntOffset and IntSize values). */
public final class IntPairs {
    private IntPairs() {
    }

    public static long pack(int high, int low) {
        return ((long) high << 32) | (low & 0xFFFFFFFFL);
    }
}
