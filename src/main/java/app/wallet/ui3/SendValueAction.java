/*
 * Click callback that copies the string held in a MutableState to the clipboard through
 * BrowserUi.copyToClipboard, using the stored context and coroutine scope. Both kind values do the
 * same thing.
 */
package app.wallet.ui3;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import platform.BrowserUi;
import androidx.compose.runtime.MutableState;

public final class SendValueAction implements Function0 {
    public final int kind;
    public final Context $context;
    public final CoroutineScope $scope;
    public final MutableState $valueState;

    public SendValueAction(Context context, CoroutineScope coroutineScope, MutableState mutableState, int i) {
        this.kind = i;
        this.$context = context;
        this.$scope = coroutineScope;
        this.$valueState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The value is read at click time, not at construction, so the latest state is the
                // one copied. It must be a String, or the cast throws.
                BrowserUi.copyToClipboard(this.$context, (String) this.$valueState.getValue(), this.$scope);
                return Unit.INSTANCE;
            default:
                BrowserUi.copyToClipboard(this.$context, (String) this.$valueState.getValue(), this.$scope);
                return Unit.INSTANCE;
        }
    }
}
