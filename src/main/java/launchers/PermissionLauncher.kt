package launchers

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import requests.MediaRequest

/**
 * androidx.activity.result.ActivityResultLauncher as the picker and camera actions call it: each
 * input is handed on to the launcher that the library made, a [MediaRequest] as its PickVisualMediaRequest.
 * The library name c.h_2 is one too.
 */
open class PermissionLauncher(private val launcher: ActivityResultLauncher<Any?>) : ActivityResultLauncher<Any?>() {
    override fun launch(input: Any?, options: ActivityOptionsCompat?) =
        launcher.launch(if (input is MediaRequest) input.request() else input, options)

    override fun unregister() = launcher.unregister()

    override val contract: ActivityResultContract<Any?, *>
        get() = launcher.contract
}
