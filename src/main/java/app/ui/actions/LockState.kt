package app.ui.actions

/**
 * Where the app stands: no PIN known yet, locked by its PIN, no wallet yet (onboarding), or open.
 * The screens name it LockUiState as well.
 */
sealed class LockState {
    data object NoPin : LockState()

    data object Locked : LockState()

    data object Uninitialized : LockState()

    data object Unlocked : LockState()
}
