package c

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

/**
 * androidx.activity.result.ActivityResultLauncher as the decompiled code calls it (launch is `a`):
 * hands each call on to the launcher that the library made.
 */
@Suppress("UNCHECKED_CAST")
class h_2(launcher: ActivityResultLauncher<*>) : ActivityResultLauncher<Any?>() {
    private val launcher = launcher as ActivityResultLauncher<Any?>

    /** launch(input). */
    fun a(input: Any?) = launch(input)

    override fun launch(input: Any?, options: ActivityOptionsCompat?) = launcher.launch(input, options)

    override fun unregister() = launcher.unregister()

    override val contract: ActivityResultContract<Any?, *>
        get() = launcher.contract
}
