package scopes;

/** A kotlinx.coroutines.CoroutineScope that the screens hand to their actions. */
public interface LaunchScope extends kotlinx.coroutines.CoroutineScope {
}
