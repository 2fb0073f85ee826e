/*
 * Looks up a label by integer key in a map and returns the empty string when the key is absent or
 * maps to null. All three variant branches do the same lookup.
 */
package app.wallet.ui4;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class LabelLookupLambda implements Function1 {
    public final int variant;
    public final Map labels;

    public LabelLookupLambda(Map labels, int variant) {
        this.variant = variant;
        this.labels = labels;
    }

    @Override
    public final Object invoke(Object key) {
        int variant = this.variant;
        // The key must be an Integer: a null key throws NullPointerException at the intValue call,
        // and any other type throws ClassCastException.
        Integer num = (Integer) key;
        num.intValue();
        switch (variant) {
            case 0: {
                String str = (String) labels.get(num);
                return str == null ? "" : str;
            }
            case 1: {
                String str2 = (String) labels.get(num);
                return str2 == null ? "" : str2;
            }
            default: {
                String str3 = (String) labels.get(num);
                return str3 == null ? "" : str3;
            }
        }
    }
}
