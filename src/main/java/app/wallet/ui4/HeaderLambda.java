/*
 * Renders an info button for a theme and wraps the given click action in a DelegatingAction that
 * is built once and then reused. All four variants follow the same path. They differ only in the
 * key passed to V and in the tag given to DelegatingAction: 21, 22 and 23 for variants 0, 1 and 2,
 * and 24 for any other value. The wrapped action and the theme go to
 * WalletSetupScreensKt.infoButton with a last argument of 0.
 */
package app.wallet.ui4;

import app.onboarding.ThemeColors;
import app.onboarding.WalletSetupScreensKt;
import app.wallet.ui3.DelegatingAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HeaderLambda implements Function2 {
    public final ThemeColors theme;
    public final Function0 onClick;
    /**
     * Picks the branch: 0, 1 and 2 have their own cases, and every other value, negative ones
     * included, falls to the default branch.
     */
    public final int variant;

    public HeaderLambda(ThemeColors theme, Function0 onClick, int variant) {
        this.variant = variant;
        this.theme = theme;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.variant) {
            case 0: {
                w0.o_2 composer = (w0.o_2) composerObject;
                // The button part is skipped when the low two bits of changed equal 2 and
                // composer.C() returns true. For example, changed = 6 gives 6 & 3 = 2 and can take
                // the Q path, while changed = 3 gives 3 and always builds the button.
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    composer.V(1031944795);
                    Function0 action = this.onClick;
                    boolean changedAction = composer.g(action);
                    Object rememberedValue = composer.L();
                    // A new DelegatingAction replaces the value from composer.L() when
                    // composer.g(action) is true or that value is the sentinel w0.l_2.a; otherwise
                    // the earlier wrapper is used again. Only a newly built wrapper is handed to
                    // composer.f0.
                    if (changedAction || rememberedValue == w0.l_2.a) {
                        rememberedValue = new DelegatingAction(action, 21);
                        composer.f0(rememberedValue);
                    }
                    Function0 action2 = (Function0) rememberedValue;
                    // Runs on every path that called composer.V at the top of this branch, after
                    // the wrapper is chosen and before infoButton.
                    composer.q(false);
                    WalletSetupScreensKt.infoButton(this.theme, action2, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                w0.o_2 composer2 = (w0.o_2) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.C()) {
                    composer2.Q();
                } else {
                    composer2.V(611000494);
                    Function0 action3 = this.onClick;
                    boolean changedAction2 = composer2.g(action3);
                    Object rememberedValue2 = composer2.L();
                    if (changedAction2 || rememberedValue2 == w0.l_2.a) {
                        rememberedValue2 = new DelegatingAction(action3, 22);
                        composer2.f0(rememberedValue2);
                    }
                    Function0 action4 = (Function0) rememberedValue2;
                    composer2.q(false);
                    WalletSetupScreensKt.infoButton(this.theme, action4, composer2, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                w0.o_2 composer3 = (w0.o_2) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.C()) {
                    composer3.Q();
                } else {
                    composer3.V(-1514639312);
                    Function0 action5 = this.onClick;
                    boolean changedAction3 = composer3.g(action5);
                    Object rememberedValue3 = composer3.L();
                    if (changedAction3 || rememberedValue3 == w0.l_2.a) {
                        rememberedValue3 = new DelegatingAction(action5, 23);
                        composer3.f0(rememberedValue3);
                    }
                    Function0 action6 = (Function0) rememberedValue3;
                    composer3.q(false);
                    WalletSetupScreensKt.infoButton(this.theme, action6, composer3, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                w0.o_2 composer4 = (w0.o_2) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.C()) {
                    composer4.Q();
                } else {
                    composer4.V(1275213905);
                    Function0 action7 = this.onClick;
                    boolean changedAction4 = composer4.g(action7);
                    Object rememberedValue4 = composer4.L();
                    if (changedAction4 || rememberedValue4 == w0.l_2.a) {
                        rememberedValue4 = new DelegatingAction(action7, 24);
                        composer4.f0(rememberedValue4);
                    }
                    Function0 action8 = (Function0) rememberedValue4;
                    composer4.q(false);
                    WalletSetupScreensKt.infoButton(this.theme, action8, composer4, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
