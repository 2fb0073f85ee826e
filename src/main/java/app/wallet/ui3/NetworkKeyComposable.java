/*
 * Re-invokes ContactScreensKt.AddressValidationHint with a stored text, network key and enabled
 * flag. Both kind values make the same call, so kind does not change the output.
 */
package app.wallet.ui3;

import app.briveno.wallet.core.models.NetworkKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import w0.Composer;
import runtime.ComposerUtils;

public final class NetworkKeyComposable implements Function2 {
    public final boolean $enabled;
    public final NetworkKey $networkKey;
    public final String $text;
    public final int $$changed;
    public final int kind;

    public NetworkKeyComposable(String str, NetworkKey networkKey, boolean z, int i, int i2) {
        this.kind = i2;
        this.$text = str;
        this.$networkKey = networkKey;
        this.$enabled = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer and Integer casts run before the switch, so a wrong argument type fails for
        // every kind.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // The stored flags go through updateChangedFlags with the lowest bit set.
                ContactScreensKt.AddressValidationHint(this.$text, this.$networkKey, this.$enabled, composer, ComposerUtils.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                ContactScreensKt.AddressValidationHint(this.$text, this.$networkKey, this.$enabled, composer, ComposerUtils.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
