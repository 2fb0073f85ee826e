package u0

/** androidx.compose.material3.pulltorefresh.PullToRefreshState: the instance comes from rememberPullToRefreshState. */
typealias s_2 = androidx.compose.material3.pulltorefresh.PullToRefreshState
