/*
 * Restart lambda for two composables, chosen by kind: kind 0 re-calls
 * SendFlowComposables.LabeledAddressRow and kind 1 re-calls WalletUtils.ConfirmActionSection. The
 * Object fields hold different types per kind, and the casts in invoke assume the constructor that
 * set that kind.
 */
package app.wallet.ui4;

import common.WalletUtils;

import functions.Action;
import functions.BiCallback;

import graphics.ColorFactory;

import androidx.compose.ui.Modifier;

import w0.Composer;
import runtime.ComposerUtils;

import kotlin.Unit;

import textinput.TextProvider;

public final class MultiKindComposable implements BiCallback {
    public MultiKindComposable(String label, long value, Modifier modifier, TextProvider textProvider, int flags, Action action, int changed) {
        // In kind 1, $first is the Modifier, $second the TextProvider and $third the Action.
        // $flags holds the caller's flags and $extraFlags its changed bits.
        this.kind = 1;
        this.$label = label;
        this.$value = value;
        this.$first = modifier;
        this.$second = textProvider;
        this.$flags = flags;
        this.$third = action;
        this.$extraFlags = changed;
    }

    public MultiKindComposable(String label, String first, String second, long value, ColorFactory colorFactory, int changed, int defaults) {
        // In kind 0, $first and $second are Strings and $third is a ColorFactory. $flags holds the
        // changed bits and $extraFlags the defaults.
        this.kind = 0;
        this.$label = label;
        this.$first = first;
        this.$second = second;
        this.$value = value;
        this.$third = colorFactory;
        this.$flags = changed;
        this.$extraFlags = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any kind other than 0 takes the ConfirmActionSection branch.
        switch (this.kind) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                // For kind 0 the changed bits live in $flags, so that field gets the extra low bit
                // before updateChangedFlags; $extraFlags passes through unchanged.
                int flags = ComposerUtils.updateChangedFlags(this.$flags | 1);
                SendFlowComposables.LabeledAddressRow(
                        this.$label, (String) this.$first, (String) this.$second, this.$value, (ColorFactory) this.$third, currentComposer, flags, this.$extraFlags
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                // Here the roles are swapped: $extraFlags carries the changed bits, and $flags is
                // passed as an ordinary argument.
                int flags = ComposerUtils.updateChangedFlags(this.$extraFlags | 1);
                WalletUtils.ConfirmActionSection(
                        this.$label,
                        this.$value,
                        (Modifier) this.$first,
                        (TextProvider) this.$second,
                        this.$flags,
                        (Action) this.$third,
                        currentComposer,
                        flags
                );
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
    public final String $label;
    public final long $value;
    public final Object $first;
    public final Object $second;
    public final int $flags;
    public final Object $third;
    public final int $extraFlags;
}
