package appcontext;

/** Holds the application context for the providers. */
public final class ContextHolder {
    public final Object value;

    public ContextHolder(Object value) {
        this.value = value;
    }
}
