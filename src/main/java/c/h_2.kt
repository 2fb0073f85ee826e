package c

import androidx.activity.result.ActivityResultLauncher

/**
 * androidx.activity.result.ActivityResultLauncher as the decompiled code calls it (launch is `a`):
 * hands each call on to the launcher that the library made (a [launchers.PermissionLauncher], as
 * the camera and picker actions take it).
 */
@Suppress("UNCHECKED_CAST")
class h_2(launcher: ActivityResultLauncher<*>) : launchers.PermissionLauncher(launcher as ActivityResultLauncher<Any?>) {
    /** launch(input). */
    fun a(input: Any?) = launch(input)
}
