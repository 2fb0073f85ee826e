package source;

/** A provider (javax.inject.Provider's role): get() builds the provided instance. */
public interface KeysetSource {
    Object get();
}
