/*
 * When invoked, copies the stored text to the clipboard through WalletUiUtils, passing along the
 * context, view and flag the instance was built with.
 */
package app.wallet.ui;

import android.content.Context;
import android.view.View;

import com.google.crypto.tink.shaded.protobuf.WalletUiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewUpdateTask implements Function0 {
    public final int type;
    public final String text;
    public final Context context;
    public final View view;
    public final boolean flag;

    public ViewUpdateTask(String str, Context context, View view, boolean z, int i) {
        this.type = i;
        this.text = str;
        this.context = context;
        this.view = view;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every type value leaves the switch without effect, so all instances perform the same
        // copy.
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
        WalletUiUtils.copyToClipboard(this.context, this.view, this.flag, this.text);
        return unit;
    }
}
