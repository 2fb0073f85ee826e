/*
 * Recomputes a display string for a fixed amount from the Blockchain held in $iconTint. It writes
 * a flag into $modifier and the text into $onSelected.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;

import format.TemplateFormat;

import functions.Action;

import java.util.Arrays;
import java.util.Locale;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;

import textutil.TextUtils2;

public final class AmountFormatAction implements Action {
    public AmountFormatAction(double amount, MutableState blockchainState, MutableState modifier, MutableState onSelected) {
        this.$amount = amount;
        this.$iconTint = blockchainState;
        this.$modifier = modifier;
        this.$onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        State iconTint = this.$iconTint;
        Blockchain value = (Blockchain) iconTint.getValue();
        double amount = this.$amount;
        // Only Blockchain.TON with a positive amount sets the flag true. Every other case sets it
        // false and shows "0" when the amount is zero or negative.
        if (value == Blockchain.TON && amount > 0.0) {
            this.$modifier.setValue(Boolean.TRUE);
            this.$onSelected.setValue(format(iconTint, amount));
        } else {
            this.$modifier.setValue(Boolean.FALSE);
            this.$onSelected.setValue(amount > 0.0 ? format(iconTint, amount) : "0");
        }
        return Unit.INSTANCE;
    }

    // Formats with the chain's decimals, then strips trailing zeros and a trailing dot.
    private static String format(State iconTint, double amount) {
        // Locale.US fixes '.' as the separator that the trimming relies on. With 9 decimals, 1.5
        // formats as 1.500000000 and trims to 1.5, while 2.0 ends as 2.
        String formatted = String.format(Locale.US,
                TemplateFormat.concat("%.", ((Blockchain) iconTint.getValue()).getDecimals(), "f"),
                Arrays.copyOf(new Object[]{Double.valueOf(amount)}, 1));
        return TextUtils2.trimEnd(TextUtils2.trimEnd(formatted, '0'), '.');
    }

    public final double $amount;
    public final MutableState $iconTint;
    public final MutableState $modifier;
    public final MutableState $onSelected;
}
