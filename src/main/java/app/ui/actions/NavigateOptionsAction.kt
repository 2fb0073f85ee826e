/*
 * Acts as the builder lambda for a NavController navigate call: invoke sets pop-up, single-top and
 * state restore on the given NavOptionsBuilder, reading the start destination from the source
 * graph at call time.
 */
package app.ui.actions

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options for top-level destinations: pop up to the start destination
 * while saving its state, launch single top and restore state.
 */
class NavigateOptionsAction(private val source: NavController, private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override operator fun invoke(navigate: NavOptionsBuilder) {
        // Every kind value, known or not, sets the same three options.
        when (kind) {
            0 -> {
                // findStartDestination follows nested graphs to their start; saveState keeps the
                // popped stack so restoreState can bring it back.
                navigate.popUpTo(source.graph.findStartDestination().id) { saveState = true }
                navigate.launchSingleTop = true
                navigate.restoreState = true
            }

            1 -> {
                navigate.popUpTo(source.graph.findStartDestination().id) { saveState = true }
                navigate.launchSingleTop = true
                navigate.restoreState = true
            }

            2 -> {
                navigate.popUpTo(source.graph.findStartDestination().id) { saveState = true }
                navigate.launchSingleTop = true
                navigate.restoreState = true
            }

            else -> {
                navigate.popUpTo(source.graph.findStartDestination().id) { saveState = true }
                navigate.launchSingleTop = true
                navigate.restoreState = true
            }
        }
    }
}
