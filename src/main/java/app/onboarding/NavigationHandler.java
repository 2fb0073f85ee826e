/*
 * Defers one of four composable calls, each tied to one constructor. Kind 0 leads to
 * BitcoinAddressDeriver.labeledText, kind 1 to actionRow, kind 2 to AddressInputScreens.SendSheet,
 * and kind 3, through the default branch, to ActivityScreensKt.BlockchainDialog. All four share
 * the same seven fields, typed as Object where the kinds disagree, and invoke casts them back
 * before each call. Constructor parameter names do not always match the role a value plays in the
 * call, so follow the field assignments rather than the names.
 */
package app.onboarding;

import app.briveno.wallet.core.models.Blockchain;
import app.functions.Action;
import app.functions.BiCallback;
import app.ui.actions.AppViewModel;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.wallet.ui3.BitcoinAddressDeriver;
import app.wallet.ui4.ActivityScreensKt;
import app.wallet.ui4.AddressInputScreens;
import kotlin.Unit;

public final class NavigationHandler implements BiCallback {

    public final int kind;
    public final boolean flag;
    public final Object subject;
    public final Object detail;
    public final String text;
    public final Action action;
    public final Object extra;
    public final int flags;

    /**
     * kind 0: subject holds colors, detail an ImageVector and extra an androidx.compose.ui.Modifier value, and all three
     * are cast back in that branch.
     */
    public NavigationHandler(ThemeColors label, String content, ImageVector description, boolean showProgress, androidx.compose.ui.Modifier modifier, Action onClick, int flags) {
        this.kind = 0;
        this.subject = label;
        this.text = content;
        this.detail = description;
        this.flag = showProgress;
        this.extra = modifier;
        this.action = onClick;
        this.flags = flags;
    }

    /**
     * Sets kind 2, although this constructor is declared before the kind 1 one. lastIndex is
     * stored in flag and fragment in extra, and both are passed to SendSheet.
     */
    public NavigationHandler(Blockchain blockchain, AppViewModel currentIndex, boolean lastIndex, androidx.fragment.app.FragmentActivity fragment, String block, Action results, int highlighted) {
        this.kind = 2;
        this.subject = blockchain;
        this.detail = currentIndex;
        this.flag = lastIndex;
        this.extra = fragment;
        this.text = block;
        this.action = results;
        this.flags = highlighted;
    }

    /**
     * Sets kind 3. The boolean named fragment is stored in flag, and the two Actions go to action
     * and extra in that order.
     */
    public NavigationHandler(Blockchain blockchain, AppViewModel targetBlockchain, boolean fragment, String focusRequester, Action results, Action hasFocus, int block) {
        this.kind = 3;
        this.subject = blockchain;
        this.detail = targetBlockchain;
        this.flag = fragment;
        this.text = focusRequester;
        this.action = results;
        this.extra = hasFocus;
        this.flags = block;
    }

    /**
     * Sets kind 1. label and items are Strings here, so that branch casts subject and detail to
     * String, and isFocused becomes the flags word.
     */
    public NavigationHandler(boolean showProgress, String content, String label, String items, Action section, Action title, int isFocused) {
        this.kind = 1;
        this.flag = showProgress;
        this.text = content;
        this.subject = label;
        this.detail = items;
        this.action = section;
        this.extra = title;
        this.flags = isFocused;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The constructors set kind only to 0–3, so the default branch serves exactly kind 3.
        switch (this.kind) {
            case 0: {
                w0.o_2 composer = (w0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                // Every branch derives the changed value this way. For example, flags 8 becomes 9
                // before w0.d_2.b0.
                int changed = w0.d_2.b0(this.flags | 1);
                ThemeColors label = (ThemeColors) this.subject;
                String content = this.text;
                ImageVector description = (ImageVector) this.detail;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.extra;
                Action onClick = this.action;
                boolean showProgress = this.flag;
                BitcoinAddressDeriver.labeledText(label, content, description, showProgress, modifier, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                w0.o_2 composer = (w0.o_2) composerArg;
                ((Integer) changedArg).intValue();
                int changed = w0.d_2.b0(this.flags | 1);
                // Here the boolean leads the argument list, whereas labeledText takes it fourth.
                BitcoinAddressDeriver.actionRow(this.flag, this.text, (String) this.subject, (String) this.detail, this.action, (Action) this.extra, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                w0.o_2 composer = (w0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                int changed = w0.d_2.b0(this.flags | 1);
                Blockchain blockchain = (Blockchain) this.subject;
                AppViewModel currentIndex = (AppViewModel) this.detail;
                boolean lastIndex = this.flag;
                // A value in extra that is not a FragmentActivity fails here rather than at
                // construction, because the field is typed Object.
                androidx.fragment.app.FragmentActivity fragment = (androidx.fragment.app.FragmentActivity) this.extra;
                String block = this.text;
                Action results = this.action;
                AddressInputScreens.SendSheet(blockchain, currentIndex, lastIndex, fragment, block, results, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                w0.o_2 composer = (w0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                int changed = w0.d_2.b0(this.flags | 1);
                Blockchain blockchain = (Blockchain) this.subject;
                AppViewModel targetBlockchain = (AppViewModel) this.detail;
                boolean fragment = this.flag;
                String focusRequester = this.text;
                Action results = this.action;
                // For this kind, extra holds an Action, unlike the Modifier or FragmentActivity it
                // holds for kinds 0 and 2.
                Action hasFocus = (Action) this.extra;
                ActivityScreensKt.BlockchainDialog(blockchain, targetBlockchain, fragment, focusRequester, results, hasFocus, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
