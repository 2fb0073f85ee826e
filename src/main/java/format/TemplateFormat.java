package format;

/** The string template the compiler builds for "%.${decimals}f": its parts joined. */
public final class TemplateFormat {
    private TemplateFormat() {
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** The ordinal of an enum that the shrinker turned into ints (ordinal + 1, 0 being null). */
    public static int ordinalOf(int value) {
        return value - 1;
    }
}
