package strings;

/**
 * kotlin.text.StringsKt.dropLast(String, 1) as the keypads' backspace calls it (the built PIN keypad
 * drops the last character the same way).
 */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static String normalize(String text) {
        return kotlin.text.StringsKt.dropLast(text, 1);
    }
}
