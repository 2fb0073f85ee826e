package lang;

/**
 * The callback that ContactLambda's first constructor takes: a functions.Action or a
 * functions.Callback, by the kind. It declares no member of its own.
 */
public interface StateCallback {
}
