package provider;

/** A reference to a provider of one dependency. */
public interface ProviderRef {
    Object get();
}
