/*
 * Hosts the app's Compose UI. onCreate enables edge-to-edge drawing, attaches an
 * ActivityLifecycleObserver built around this activity to the process-wide lifecycle, and renders
 * NavGraphCMP inside ExmeTheme. onDestroy detaches that same observer, so each activity instance
 * is registered only between its creation and its destruction. Callbacks are logged through
 * AppLogger.
 */
package app.briveno.wallet

import observers.ActivityLifecycleObserver

import app.ui.actions.AppViewModel

import logging.AppLogger

import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner

class MainActivity : FragmentActivity() {

    /**
     * The viewModels() delegate creates the view model on first access and keeps it across
     * configuration changes.
     */
    val appViewModel: AppViewModel by viewModels()

    /**
     * Lifecycle observer, attached to the process lifecycle while the activity exists
     */
    private val lifecycleObserver = ActivityLifecycleObserver(this)

    @Deprecated("Override onBackPressed для логирования")
    override fun onBackPressed() {
        AppLogger.log("Activity", "onBackPressed (unhandled by Compose)")
        // Calling super keeps the default back handling after logging.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log("Activity", "onCreate")
        enableEdgeToEdge()

        // Регистрируем observer на lifecycle процесса
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        setContent {
            ExmeTheme {
                NavGraphCMP()
            }
        }
    }

    override fun onDestroy() {
        AppLogger.log("Activity", "onDestroy isFinishing=$isFinishing")
        super.onDestroy()
        // This removes the same instance that onCreate added, so observers from destroyed
        // activities do not pile up on the process lifecycle.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.log("Activity", "onNewIntent")
    }
}
