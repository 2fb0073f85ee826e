/*
 * Draws one text field through j0.i.a in one of two variants chosen by kind. Both branches take
 * the current string from valueState and obtain a change handler, a ValueSetter over valueState
 * and editState, from the composer. They wrap the field in a PassphraseFieldDecorator that also
 * receives anchorView, focused and errorState, and the stored VisualTransformation goes straight
 * through. The branches differ only in the integer constants passed to composer.V and E0.h_2.b and
 * in the kind codes given to ValueSetter (10 or 11) and to the decorator (0 or 1).
 */
package app.wallet.ui4;

import android.view.View;
import app.wallet.ui.ValueSetter;
import theme.BrowserUi;

public final class ColumnContentHost implements kotlin.jvm.functions.Function2 {
    /**
     * 0 takes the first branch of invoke. Any other value takes the second.
     */
    public final int kind;
    /**
     * Despite its name, this is the VisualTransformation handed to j0.i.a unchanged.
     */
    public final androidx.compose.ui.text.input.VisualTransformation theme;
    public final androidx.compose.runtime.MutableState valueState;
    public final androidx.compose.runtime.MutableState editState;
    public final View anchorView;
    public final boolean focused;
    public final androidx.compose.runtime.MutableState errorState;

    /**
     * kind comes last in the argument list but selects the whole branch, so it is easy to misplace
     * when adding parameters.
     */
    public ColumnContentHost(androidx.compose.ui.text.input.VisualTransformation theme, androidx.compose.runtime.MutableState valueState, androidx.compose.runtime.MutableState editState, View anchorView, boolean focused, androidx.compose.runtime.MutableState errorState, int kind) {
        this.kind = kind;
        this.theme = theme;
        this.valueState = valueState;
        this.editState = editState;
        this.anchorView = anchorView;
        this.focused = focused;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0:
                w0.Composer composer = (w0.Composer)composerValue;
                // When the two low bits of the changed value equal 2 and composer.C() returns
                // true, only composer.Q() runs and no field is built. Any other combination draws
                // the field.
                if ((((Number)changedValue).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    androidx.compose.runtime.MutableState valueState = this.valueState;
                    // Read once per pass and used as the field's text. A non-String value throws
                    // ClassCastException.
                    String value = (String)valueState.getValue();
                    // The base style is field j of the object composer.l returns for s0.x1_2.a.
                    // q1.H_2.a then derives a style from it with BrowserUi.getHintColor, passing
                    // zeros, nulls and the mask 16777214 as the remaining arguments.
                    androidx.compose.ui.text.TextStyle baseStyle = ((s0.w1_2)composer.l(s0.x1_2.a)).j;
                    androidx.compose.ui.text.TextStyle hintStyle = q1.H_2.a(baseStyle, BrowserUi.getHintColor(composer), 0L, null, null, 0L, 0L, null, null, 16777214);
                    // Despite the local's name, the brush comes from BrowserUi.getCursorColor
                    // wrapped through P0.W_2.invoke.
                    androidx.compose.ui.graphics.SolidColor hintColor = P0.W_2.invoke(BrowserUi.getCursorColor(composer));
                    j0.Z_2 paddings = new j0.Z_2(0, 7, 0, 123);
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.c(I0.l_2.a, 1.0F);

                    composer.V(986690115);
                    androidx.compose.runtime.MutableState editState = this.editState;
                    // A new ValueSetter is built and passed to composer.f0 only when composer.L()
                    // returns the w0.l_2.a marker. Otherwise whatever composer.L() returned is
                    // cast to Function1 and used as the change handler.
                    Object field = composer.L();
                    if (field == w0.l_2.a) {
                        field = new ValueSetter(valueState, editState, 10);
                        composer.f0(field);
                    }

                    kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1)field;
                    // composer.V(986690115) and this call enclose the handler lookup. Moving
                    // either one changes which calls fall between them.
                    composer.q(false);
                    View anchorView = this.anchorView;
                    boolean focused = this.focused;
                    androidx.compose.runtime.MutableState errorState = this.errorState;
                    // The decorator is given both the shared valueState and errorState, so it
                    // reads the same state instances the field writes through its handler.
                    E0.c_2 decorator = E0.h_2.b(
                        -1164480610,
                        new PassphraseFieldDecorator(anchorView, focused, valueState, errorState, 0),
                        composer
                    );

                    // Arguments are positional: text, handler, modifier, derived style, paddings,
                    // VisualTransformation, brush and decorator, with fixed booleans and ints
                    // between them. Reordering any of them breaks the call.
                    j0.i.a(
                        value,
                        onValueChange,
                        modifier,
                        false,
                        false,
                        hintStyle,
                        paddings,
                        null,
                        true,
                        0,
                        0,
                        this.theme,
                        null,
                        null,
                        hintColor,
                        decorator,
                        composer,
                        102236592,
                        196608,
                        13976
                    );
                }
                return l4.Unit.a;
            // Covers every kind except 0. It mirrors the first branch except for the constants
            // -1460135767 and 307075152 and the kind codes 11 and 1.
            default:
                w0.Composer composer2 = (w0.Composer)composerValue;
                if ((((Number)changedValue).intValue() & 3) == 2 && composer2.C()) {
                    composer2.Q();
                } else {
                    androidx.compose.runtime.MutableState valueState2 = this.valueState;
                    String value2 = (String)valueState2.getValue();
                    androidx.compose.ui.text.TextStyle baseStyle2 = ((s0.w1_2)composer2.l(s0.x1_2.a)).j;
                    androidx.compose.ui.text.TextStyle hintStyle2 = q1.H_2.a(baseStyle2, BrowserUi.getHintColor(composer2), 0L, null, null, 0L, 0L, null, null, 16777214);
                    androidx.compose.ui.graphics.SolidColor hintColor2 = P0.W_2.invoke(BrowserUi.getCursorColor(composer2));
                    j0.Z_2 paddings2 = new j0.Z_2(0, 7, 0, 123);
                    androidx.compose.ui.Modifier modifier2 = androidx.compose.foundation.layout.c_2.c(I0.l_2.a, 1.0F);

                    composer2.V(-1460135767);
                    androidx.compose.runtime.MutableState editState2 = this.editState;
                    Object field2 = composer2.L();
                    if (field2 == w0.l_2.a) {
                        // Kind code 11 here versus 10 in the first branch is the only difference
                        // in the handler the two variants build.
                        field2 = new ValueSetter(valueState2, editState2, 11);
                        composer2.f0(field2);
                    }

                    kotlin.jvm.functions.Function1 onValueChange2 = (kotlin.jvm.functions.Function1)field2;
                    composer2.q(false);

                    View anchorView2 = this.anchorView;
                    boolean focused2 = this.focused;
                    androidx.compose.runtime.MutableState errorState2 = this.errorState;
                    E0.c_2 decorator2 = E0.h_2.b(
                        307075152,
                        new PassphraseFieldDecorator(anchorView2, focused2, valueState2, errorState2, 1),
                        composer2
                    );

                    j0.i.a(
                        value2,
                        onValueChange2,
                        modifier2,
                        false,
                        false,
                        hintStyle2,
                        paddings2,
                        null,
                        true,
                        0,
                        0,
                        this.theme,
                        null,
                        null,
                        hintColor2,
                        decorator2,
                        composer2,
                        102236592,
                        196608,
                        13976
                    );
                }
                return l4.Unit.a;
        }
    }
}
