package app.wallet.scope

/** kotlinx.coroutines.CoroutineScope. */
typealias LaunchScope = kotlinx.coroutines.CoroutineScope
