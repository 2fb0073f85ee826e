package wallet.keyset;

/** Schedules the background worker's runs; only its type is used. */
public interface WorkScheduler {
}
