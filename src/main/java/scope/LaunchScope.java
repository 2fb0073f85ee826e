package scope;

/** A kotlinx.coroutines.CoroutineScope that the screens hand to their actions (the same role as scopes.LaunchScope). */
public interface LaunchScope extends scopes.LaunchScope {
    /** [scope] as a LaunchScope. */
    static LaunchScope of(kotlinx.coroutines.CoroutineScope scope) {
        return scope instanceof LaunchScope ? (LaunchScope) scope : scope::getCoroutineContext;
    }
}
