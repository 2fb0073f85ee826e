package app.wallet.ui3

import kotlinx.coroutines.CoroutineScope

/** The background work of PreloadTask: [pin] becomes the app PIN (DeleteSecureValueCoroutine). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun PreloadWork(pin: String): suspend CoroutineScope.() -> Unit =
    DeleteSecureValueCoroutine(pin, null) as suspend CoroutineScope.() -> Unit
