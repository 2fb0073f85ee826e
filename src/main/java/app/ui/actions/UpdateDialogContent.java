/*
 * Composable body for an update dialog. It passes an UpdateBannerContent, built from the captured
 * update info, scope, context, view model, dismiss state and progress, through E0.h_2.b to
 * WalletUiUtils.LargeGlassCard. Every captured value goes on unchanged, so this class only decides
 * whether to draw or to skip.
 */
package app.ui.actions;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.briveno.wallet.core.services.UpdateService;
import Z0.WalletUiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateDialogContent implements Function2 {
    /**
     * Passed on to the banner only; this class never reads it.
     */
    public final boolean $canDismiss;
    public final UpdateService.UpdateInfo $fupdateInfo;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final Context $fcontext;
    public final AppViewModel $viewModel;
    public final MutableState $dismissState;
    public final androidx.compose.runtime.MutableFloatState $progress$delegate;

    public UpdateDialogContent(boolean canDismiss, UpdateService.UpdateInfo updateInfo, kotlinx.coroutines.CoroutineScope scope, Context context, AppViewModel viewModel, MutableState dismissState, androidx.compose.runtime.MutableFloatState progress) {
        this.$canDismiss = canDismiss;
        this.$fupdateInfo = updateInfo;
        this.$scope = scope;
        this.$fcontext = context;
        this.$viewModel = viewModel;
        this.$dismissState = dismissState;
        this.$progress$delegate = progress;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the low two bits of the mask are exactly 2 and the composer allows
        // skipping. Example: mask 6 (low bits 2) with skipping on jumps to the group end, while
        // mask 7 (low bits 3) always draws.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            WalletUiUtils.LargeGlassCard(null, (float) 20, E0.h_2.b(-2146768274, new UpdateBannerContent(this.$canDismiss, this.$fupdateInfo, this.$scope, this.$fcontext, this.$viewModel, this.$dismissState, this.$progress$delegate), composer), composer, 432, 1);
        } else {
            // Jumps past the group so the content drawn earlier is kept without building the card
            // again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
