package guard;

/** A dependency of the background worker that the provider builds; only its type is used. */
public interface KeyStoreConfig {
}
