package observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.briveno.wallet.MainActivity
import app.ui.actions.LockTimeoutCheckJob
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Follows the app going to the background and coming back: leaving counts as the last activity,
 * and on return the auto-lock check locks the app once its timeout has passed.
 */
class ActivityLifecycleObserver(private val activity: MainActivity) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        AppLogger.log("Lifecycle", "foreground")
        val viewModel = activity.appViewModel
        viewModel.viewModelScope.launch(block = LockTimeoutCheckJob(viewModel))
    }

    override fun onStop(owner: LifecycleOwner) {
        AppLogger.log("Lifecycle", "background")
        activity.appViewModel.lastActivityMillis = System.currentTimeMillis()
    }
}
