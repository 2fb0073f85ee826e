package app.wallet.screens

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.wallet.query.WalletRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The notifications switch (kind 6): stores the new value; turning it on asks for the notification
 * permission through [launcher] where Android 13 and later want it and it is not held yet.
 */
class ContextActionLambda(
    private val context: Context,
    private val scope: CoroutineScope,
    private val launcher: c.h_2,
    private val repository: WalletRepository,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val enabled = value as Boolean
        if (enabled && Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
        ) {
            launcher.a("android.permission.POST_NOTIFICATIONS")
        }
        scope.launch { repository.setFlag(enabled) }
        return Unit
    }
}
