package u0

/** androidx.compose.material3.pulltorefresh.PullToRefreshState: the instances come from material3. */
typealias s_2 = androidx.compose.material3.pulltorefresh.PullToRefreshState
