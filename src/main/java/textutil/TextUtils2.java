/*
 * Strips every trailing occurrence of one character from a string's end.
 */
package textutil;

/** kotlin.text.StringsKt.trimEnd(String, char...) with one character. */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static String trimEnd(String text, char c) {
        return kotlin.text.StringsKt.trimEnd(text, new char[]{c});
    }
}
