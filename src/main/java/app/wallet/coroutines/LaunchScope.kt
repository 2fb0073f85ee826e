package app.wallet.coroutines

import kotlinx.coroutines.CoroutineScope

/** A composable's coroutine scope as the Keystone connect button (ScopedLaunchFactory) holds it. */
interface LaunchScope : CoroutineScope

/** [scope] as a [LaunchScope], by delegation. */
fun launchScope(scope: CoroutineScope): LaunchScope = object : LaunchScope, CoroutineScope by scope {}
