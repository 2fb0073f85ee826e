package app.wallet.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

/** androidx.activity.result.ActivityResultLauncher of a permission request: hands each call on to the launcher that the library made. */
class PermissionLauncher(private val launcher: ActivityResultLauncher<String>) : ActivityResultLauncher<String>() {
    override fun launch(input: String, options: ActivityOptionsCompat?) = launcher.launch(input, options)

    override fun unregister() = launcher.unregister()

    override val contract: ActivityResultContract<String, *>
        get() = launcher.contract
}
