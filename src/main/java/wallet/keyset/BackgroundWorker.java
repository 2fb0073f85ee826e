/*
 * Holds the nine dependencies of the background worker in public final fields, each set once by
 * the constructor and never reassigned. The class has no behaviour of its own; whoever builds it
 * must pass the arguments in the constructor's order.
 */
package wallet.keyset;

import android.content.Context;

import backend.KeyManager;
import common.Builder;
import guard.KeyStoreConfig;
import store.AeadFactory;
import store.KeyReader;

import java.util.concurrent.Executor;

/** The worker that the store's provider role builds from its nine dependencies. */
public final class BackgroundWorker {
    public final Context context;
    public final KeyManager keyManager;
    public final AeadFactory aeadFactory;
    public final WorkScheduler scheduler;
    public final Executor executor;
    public final KeyStoreConfig keyStoreConfig;
    /**
     * wallClock and uptimeClock share the type Builder, so swapping them compiles without error;
     * only the argument order tells them apart.
     */
    public final Builder wallClock;
    public final Builder uptimeClock;
    public final KeyReader keyReader;

    public BackgroundWorker(Context context, KeyManager keyManager, AeadFactory aeadFactory, WorkScheduler scheduler, Executor executor,
            KeyStoreConfig keyStoreConfig, Builder wallClock, Builder uptimeClock, KeyReader keyReader) {
        this.context = context;
        this.keyManager = keyManager;
        this.aeadFactory = aeadFactory;
        this.scheduler = scheduler;
        this.executor = executor;
        this.keyStoreConfig = keyStoreConfig;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.keyReader = keyReader;
    }
}
