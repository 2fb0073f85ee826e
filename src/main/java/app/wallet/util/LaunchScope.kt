package app.wallet.util

/** kotlinx.coroutines.CoroutineScope. */
typealias LaunchScope = kotlinx.coroutines.CoroutineScope
