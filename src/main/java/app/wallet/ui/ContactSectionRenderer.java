/*
 * Adapts four composable sections to one two-argument function, with variant picking the target.
 * Variant 0 draws the blockchain selector, 1 the PIN keypad, 2 the language picker and any other
 * value an address row. Each call casts the two stored objects and the callback to the types its
 * target expects. It passes the Composer and the stored changed value, with its lowest bit set,
 * through w0.d_2.b0.
 */
package app.wallet.ui;

import app.wallet.query.LanguageOption;
import Z2.OnboardingKt;
import Z2.Typography;
import Z2.WalletSetupScreensKt;
import app.wallet.ui3.ContactScreensKt;
import app.briveno.wallet.core.models.Blockchain;
import app.briveno.wallet.core.models.ContactAddress;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import w0.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContactSectionRenderer implements Function2 {
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final Function callback;
    public final int changed;

    public ContactSectionRenderer(Object obj, Object obj2, Function function, int i, int i2) {
        this.variant = i2;
        this.primary = obj;
        this.secondary = obj2;
        this.callback = function;
        this.changed = i;
    }

    /**
     * This constructor puts the Function1 in callback and the Function0 in secondary, matching
     * what variants 1 and 2 cast them to. The default variant casts callback to Function0 instead.
     * Address rows must therefore come from the first constructor, with a ContactAddress, one
     * Function0 as secondary and another as callback.
     */
    public ContactSectionRenderer(Object obj, Function1 callback, Function0 action, int i, int i2) {
        this.variant = i2;
        this.primary = obj;
        this.callback = callback;
        this.secondary = action;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer is unboxed before this switch for every variant and its value dropped, so a
        // non-Integer argument fails the cast before any drawing.
        switch (i) {
            case 0:
                NftUiKt.blockchainSelector((List) this.primary, (Blockchain) this.secondary, (Function1) this.callback, composer, w0.d_2.b0(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                WalletSetupScreensKt.pinKeypad((Typography) this.primary, (Function1) this.callback, (Function0) this.secondary, composer, w0.d_2.b0(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                OnboardingKt.LanguagePicker((LanguageOption) this.primary, (Function1) this.callback, (Function0) this.secondary, composer, w0.d_2.b0(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ContactScreensKt.AddressRow((ContactAddress) this.primary, (Function0) this.secondary, (Function0) this.callback, composer, w0.d_2.b0(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
