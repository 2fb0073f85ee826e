/*
 * Stores wallet rows in a `wallets` table, supplies a `BackgroundWorker` from injected providers,
 * and loads or creates a keyset persisted as hex in SharedPreferences. Which role an instance
 * plays depends on its constructor, and each role casts the same seven untyped fields to its own
 * types. In the keyset role, `getKeysetManager` reads the stored bytes and then chooses one of
 * three paths: generate and save a new keyset, decrypt one with an Android Keystore `Aead`, or
 * parse one in cleartext. The chosen handle is stored in `keysetManager` before
 * `KeysetManagerImpl` is built from this instance. The DAO methods pair a `RoomStatement` with a
 * callable variant number and hand them to `RoomCoroutines`, or wrap them in a flow.
 */
package wallet.keyset;

import common.Builder;

import appcontext.ContextHolder;

import source.KeysetSource;

import handle.HexCodec;
import handle.KeysetManagerBuilder;

import manager.KeyHandleUtil;
import manager.KeysetHandle;
import manager.MasterKeyConfig;

import com.google.crypto.tink.Aead;
import keystore.AndroidKeystoreKmsClient;
import keystore.KeysetManagerImpl;

import store.AeadFactory;
import store.KeyReader;

import guard.KeyStoreConfig;

import proto.KeyIdInfo;
import proto.KeyProto;
import proto.KeyStatus;
import proto.KeysetProto;
import proto.KeysetProtoData;
import proto.KeysetProtoWrapper;

import app.wallet.query.ContactWalletInsertAdapter;
import app.wallet.query.ContactWalletModifyAdapter;
import app.wallet.query.ContactWalletStatement;
import app.wallet.query.DatabaseTransactionCallable;
import app.wallet.query.StatementRunTask;
import app.wallet.query.WalletEntityDaoCallable;
import app.wallet.query.WalletQueryCallable;

import flow.WalletFlow;

import provider.ProviderRef;

import kotlin.coroutines.Continuation;

import backend.KeyManager;

import room.RoomCoroutines;
import room.RoomFlowQuery;
import room.RoomStatement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CancellationSignal;
import android.preference.PreferenceManager;
import android.util.Log;

import app.briveno.wallet.core.models.WalletEntity;
import app.briveno.wallet.core.storage.AppDatabase_Impl;
import app.briveno.wallet.core.storage.WalletDao;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.g_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.t_2;

import java.io.ByteArrayInputStream;
import java.io.CharConversionException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStoreException;
import java.security.ProviderException;
import java.util.concurrent.Executor;

public final class WalletKeysetStore implements KeysetSource, WalletDao {
    // These fields are shared by three roles of this class: the wallet DAO (database,
    // adapters and statements), the provider (dependency refs) and the keyset store.
    public Object context;
    /**
     * In the DAO role these fields hold an insert adapter, two modify adapters and three
     * statements. In the keyset role they hold the keyset name, preference file name, keystore key
     * name, the `Aead`, a `MasterKeyConfig` and the resulting handle. In the provider role they
     * hold a `ContextHolder`, `ProviderRef`s and a `KeysetManagerBuilder`.
     */
    public Object keysetName;
    public Object prefsName;
    public Object keyStoreName;
    public Object keyAccess;
    public Object masterKeyConfig;
    public Object keysetManager;

    /**
     * Builds the DAO role: each adapter and statement is bound to the same database, with an
     * integer that selects its variant, and the database is kept in `context` for the query
     * methods.
     */
    public WalletKeysetStore(AppDatabase_Impl database) {
        this.context = database;
        keysetName = new ContactWalletInsertAdapter(database, 1);
        prefsName = new ContactWalletModifyAdapter(database, 1);
        keyStoreName = new ContactWalletModifyAdapter(database, 2);
        new ContactWalletStatement(database, 2);
        keyAccess = new ContactWalletStatement(database, 3);
        masterKeyConfig = new ContactWalletStatement(database, 4);
        keysetManager = new ContactWalletStatement(database, 5);
    }

    /**
     * Leaves the keyset fields null, so `keysetName` and the others must be assigned before
     * `getKeysetManager`, which throws while `keysetName` is null.
     */
    public WalletKeysetStore() {
        context = null;
        keysetName = null;
        prefsName = null;
        keyStoreName = null;
        keyAccess = null;
        masterKeyConfig = null;
    }

    /**
     * The argument is ignored and every field keeps its default null.
     */
    public WalletKeysetStore(int variant) {}

    /**
     * A null `prefsName` reads the default preferences, otherwise the named file in mode 0
     * (private). Returns null when no entry exists under `keysetName`, which `getKeysetManager`
     * takes as the signal to generate a new keyset.
     */
    public static byte[] readKeysetBytes(Context context, String keysetName, String prefsName) throws IOException {
        if (keysetName == null) {
            throw new IllegalArgumentException("keysetName cannot be null");
        }
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = prefsName == null
                ? PreferenceManager.getDefaultSharedPreferences(applicationContext)
                : applicationContext.getSharedPreferences(prefsName, 0);
        try {
            String string = sharedPreferences.getString(keysetName, null);
            if (string == null) {
                return null;
            }
            // A stored value that is not a String raises `ClassCastException`, and one the hex
            // decoder rejects raises `IllegalArgumentException`. Both surface as
            // `CharConversionException`, an `IOException`, so callers see a read failure rather
            // than a runtime error.
            return HexCodec.hexToBytes(string);
        } catch (ClassCastException | IllegalArgumentException e) {
            throw new CharConversionException("can't read keyset; the pref value " + keysetName
                    + " is not a valid hex string");
        }
    }

    /**
     * Parses a cleartext keyset with an empty extension registry, closing the stream in `finally`
     * even when parsing throws. It then wraps a builder of the parsed proto in a handle created
     * with mode 3, the same mode `generateKeyset` and `decryptKeyset` use.
     */
    public static KeysetHandle parseKeyset(byte[] bytes) throws GeneralSecurityException, IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        KeysetProtoData keysetProto;
        try {
            keysetProto = KeysetProtoData.parseFrom(bais, ExtensionRegistryLite.getEmptyRegistry());
        } finally {
            bais.close();
        }
        KeysetManagerBuilder build = KeysetManagerBuilder.fromProto(keysetProto);
        return new KeysetHandle((KeysetProtoWrapper) ((KeysetProtoData) build.proto).toBuilder(), 3);
    }

    /**
     * The first argument to `acquire` is the number of `?` placeholders, and the integer given to
     * `WalletQueryCallable` selects how the cursor is mapped. A fresh `CancellationSignal` lets
     * the coroutine cancel this one query.
     */
    @Override
    public Object getById(String id, Continuation continuation) {
        RoomStatement statement = RoomStatement.acquire(1, "SELECT * FROM wallets WHERE id = ? LIMIT 1");
        statement.bindString(1, id);
        CancellationSignal signal = new CancellationSignal();
        WalletQueryCallable callable = new WalletQueryCallable(this, statement, 2);
        return RoomCoroutines.query((AppDatabase_Impl) context, signal, callable, continuation);
    }

    @Override
    public WalletFlow observeAll() {
        RoomStatement statement = RoomStatement.acquire(0, "SELECT * FROM wallets ORDER BY created_at ASC");
        String[] tables = {"wallets"};
        WalletQueryCallable callable = new WalletQueryCallable(this, statement, 0);
        AppDatabase_Impl database = (AppDatabase_Impl) this.context;
        RoomFlowQuery flowQuery = new RoomFlowQuery(database, tables, callable, null);
        return new WalletFlow(flowQuery);
    }

    @Override
    public Object getChildren(String parentWalletId, Continuation continuation) {
        RoomStatement statement = RoomStatement.acquire(1,
                "SELECT * FROM wallets WHERE parent_wallet_id = ? ORDER BY created_at ASC");
        statement.bindString(1, parentWalletId);
        CancellationSignal signal = new CancellationSignal();
        WalletQueryCallable callable = new WalletQueryCallable(this, statement, 6);
        return RoomCoroutines.query((AppDatabase_Impl) context, signal, callable, continuation);
    }

    @Override
    public Object update(WalletEntity entity, Continuation continuation) {
        // Writes go through `RoomCoroutines.execute` without a cancellation signal. The variant
        // number picks update here, insert at 1 and delete at 0.
        WalletEntityDaoCallable callable = new WalletEntityDaoCallable(this, entity, 2);
        return RoomCoroutines.execute((AppDatabase_Impl) context, callable, continuation);
    }

    @Override
    public Object findByFingerprint(String seedFingerprint, Continuation continuation) {
        // Matches only root wallets that have a mnemonic. Because of the `seed_fingerprint != ''`
        // clause, an empty fingerprint argument can never return a row.
        RoomStatement statement = RoomStatement.acquire(1,
                "SELECT * FROM wallets WHERE seed_fingerprint = ? AND parent_wallet_id IS NULL AND has_mnemonic = 1 AND seed_fingerprint != '' LIMIT 1");
        statement.bindString(1, seedFingerprint);
        CancellationSignal signal = new CancellationSignal();
        WalletQueryCallable callable = new WalletQueryCallable(this, statement, 7);
        return RoomCoroutines.query((AppDatabase_Impl) context, signal, callable, continuation);
    }

    @Override
    public Object count(Continuation continuation) {
        // Takes no arguments, and callable variant 9 maps the single count column.
        RoomStatement statement = RoomStatement.acquire(0, "SELECT COUNT(*) FROM wallets");
        CancellationSignal signal = new CancellationSignal();
        WalletQueryCallable callable = new WalletQueryCallable(this, statement, 9);
        return RoomCoroutines.query((AppDatabase_Impl) context, signal, callable, continuation);
    }

    @Override
    public Object deactivateAll(Continuation continuation) {
        // Variant 1 of the transaction callable is used here, and `deleteAll` uses variant 0 on
        // the same database.
        DatabaseTransactionCallable callable = new DatabaseTransactionCallable(this, 1);
        return RoomCoroutines.execute((AppDatabase_Impl) context, callable, continuation);
    }

    @Override
    public Object get() {
        Context appContext = (Context) ((ContextHolder) this.context).value;
        KeyManager keyManager = (KeyManager) ((ProviderRef) keysetName).get();
        AeadFactory aeadFactory = (AeadFactory) ((ProviderRef) prefsName).get();
        WorkScheduler scheduler = (WorkScheduler) ((KeysetManagerBuilder) keysetManager).get();
        Executor executor = (Executor) ((ProviderRef) keyStoreName).get();
        KeyStoreConfig keyStoreConfig = (KeyStoreConfig) ((ProviderRef) keyAccess).get();
        Builder firstBuilder = new Builder(15);
        Builder secondBuilder = new Builder(14);
        KeyReader keyReader = (KeyReader) ((ProviderRef) masterKeyConfig).get();
        return new BackgroundWorker(appContext, keyManager, aeadFactory, scheduler, executor, keyStoreConfig,
                firstBuilder, secondBuilder, keyReader);
    }

    @Override
    public WalletFlow observeActive() {
        // Same query as `getActive`, but exposed as a flow rather than a one-shot suspend call.
        RoomStatement statement = RoomStatement.acquire(0, "SELECT * FROM wallets WHERE is_active = 1 LIMIT 1");
        String[] tables = {"wallets"};
        WalletQueryCallable callable = new WalletQueryCallable(this, statement, 4);
        AppDatabase_Impl database = (AppDatabase_Impl) this.context;
        RoomFlowQuery flowQuery = new RoomFlowQuery(database, tables, callable, null);
        return new WalletFlow(flowQuery);
    }

    @Override
    public Object findByAddress(String address, Continuation continuation) {
        // Substring match inside the JSON text: the address "abc" matches any row whose
        // `addresses_json` contains "abc" anywhere. With no ORDER BY, which matching row comes
        // back is not fixed.
        RoomStatement statement = RoomStatement.acquire(1,
                "SELECT * FROM wallets WHERE addresses_json LIKE '%' || ? || '%' LIMIT 1");
        statement.bindString(1, address);
        CancellationSignal signal = new CancellationSignal();
        WalletQueryCallable callable = new WalletQueryCallable(this, statement, 8);
        return RoomCoroutines.query((AppDatabase_Impl) context, signal, callable, continuation);
    }

    @Override
    public Object delete(WalletEntity entity, Continuation continuation) {
        WalletEntityDaoCallable callable = new WalletEntityDaoCallable(this, entity, 0);
        return RoomCoroutines.execute((AppDatabase_Impl) context, callable, continuation);
    }

    @Override
    public Object getActive(Continuation continuation) {
        RoomStatement statement = RoomStatement.acquire(0, "SELECT * FROM wallets WHERE is_active = 1 LIMIT 1");
        CancellationSignal signal = new CancellationSignal();
        WalletQueryCallable callable = new WalletQueryCallable(this, statement, 3);
        return RoomCoroutines.query((AppDatabase_Impl) context, signal, callable, continuation);
    }

    @Override
    public Object insert(WalletEntity entity, Continuation continuation) {
        WalletEntityDaoCallable callable = new WalletEntityDaoCallable(this, entity, 1);
        return RoomCoroutines.execute((AppDatabase_Impl) context, callable, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        DatabaseTransactionCallable callable = new DatabaseTransactionCallable(this, 0);
        return RoomCoroutines.execute((AppDatabase_Impl) context, callable, continuation);
    }

    @Override
    public Object setActive(String id, Continuation continuation) {
        // The id goes to the task rather than a bound statement, and the task runs through
        // `execute` like the other writes.
        StatementRunTask task = new StatementRunTask(id, 1, this);
        return RoomCoroutines.execute((AppDatabase_Impl) context, task, continuation);
    }

    @Override
    public Object getRootWallets(Continuation continuation) {
        // Root wallets are those whose `parent_wallet_id` is NULL, returned oldest first.
        RoomStatement statement = RoomStatement.acquire(0,
                "SELECT * FROM wallets WHERE parent_wallet_id IS NULL ORDER BY created_at ASC");
        CancellationSignal signal = new CancellationSignal();
        WalletQueryCallable callable = new WalletQueryCallable(this, statement, 5);
        return RoomCoroutines.query((AppDatabase_Impl) context, signal, callable, continuation);
    }

    @Override
    public Object getAllWallets(Continuation continuation) {
        RoomStatement statement = RoomStatement.acquire(0, "SELECT * FROM wallets ORDER BY created_at ASC");
        CancellationSignal signal = new CancellationSignal();
        WalletQueryCallable callable = new WalletQueryCallable(this, statement, 1);
        return RoomCoroutines.query((AppDatabase_Impl) context, signal, callable, continuation);
    }

    /**
     * Locks both this instance and the shared `KeysetManagerImpl.lock`, so reading and possibly
     * writing the same preference entry is serialized across instances.
     */
    public synchronized KeysetManagerImpl getKeysetManager() throws GeneralSecurityException, IOException {
        if (this.keysetName == null) {
            throw new IllegalArgumentException("keysetName cannot be null");
        }
        KeysetManagerImpl res;
        synchronized (KeysetManagerImpl.lock) {
            byte[] persisted = readKeysetBytes((Context) this.context, (String) this.keysetName, (String) this.prefsName);
            // No stored keyset: if a keystore key name is set, its `Aead` is fetched first so
            // `generateKeyset` can encrypt. That `Aead` may be null when the keystore is unusable,
            // in which case the keyset is saved in cleartext.
            if (persisted == null) {
                if (this.keyStoreName != null) {
                    this.keyAccess = getAndroidKeystoreAead();
                }
                this.keysetManager = generateKeyset();
            } else if (this.keyStoreName != null) {
                this.keysetManager = decryptKeyset(persisted);
            } else {
                this.keysetManager = parseKeyset(persisted);
            }
            // `KeysetManagerImpl` receives this instance, so `keysetManager` must already hold the
            // loaded or generated handle.
            res = new KeysetManagerImpl(this);
        }
        return res;
    }

    /**
     * Requires `masterKeyConfig`, throwing `GeneralSecurityException` without it. Adds one key
     * from the template, makes it primary, then saves the keyset before returning the handle.
     */
    public KeysetHandle generateKeyset() throws GeneralSecurityException, IOException {
        if (this.masterKeyConfig == null) {
            throw new GeneralSecurityException("cannot read or generate keyset");
        }
        KeysetHandle keysetHandle = new KeysetHandle(KeysetProtoData.newBuilder(), 3);
        MasterKeyConfig config = (MasterKeyConfig) this.masterKeyConfig;
        synchronized (keysetHandle) {
            keysetHandle.addKey(config.keyTemplate);
        }
        // The primary id is read from the keyset info produced after adding the key, then searched
        // for below among the builder's keys.
        int keyId = KeyHandleUtil.getKeysetInfo((KeysetProtoData) keysetHandle.getKeysetManager().proto).getPrimary().getKeyId();
        synchronized (keysetHandle) {
            int index = 0;
            // Linear scan over the keys. Running past the last index means the id was not found,
            // and a match that is not `ENABLED` is rejected before it is set as primary.
            while (true) {
                if (index >= ((KeysetProtoData) ((KeysetProtoWrapper) keysetHandle.builder).b).getKeyCount()) {
                    throw new GeneralSecurityException("key not found: " + keyId);
                }
                KeyProto keyProto = ((KeysetProtoData) ((KeysetProtoWrapper) keysetHandle.builder).b).getKey(index);
                if (keyProto.getKeyId() == keyId) {
                    if (!keyProto.getStatus().equals(KeyStatus.ENABLED)) {
                        throw new GeneralSecurityException("cannot set key as primary because it's not enabled: " + keyId);
                    }
                    KeysetProtoWrapper builder = (KeysetProtoWrapper) keysetHandle.builder;
                    builder.e();
                    KeysetProtoData.setPrimaryKeyId((KeysetProtoData) builder.b, keyId);
                    break;
                }
                index++;
            }
        }
        Context appContext = (Context) this.context;
        String name = (String) this.keysetName;
        String fileName = (String) this.prefsName;
        if (name == null) {
            throw new IllegalArgumentException("keysetName cannot be null");
        }
        Context applicationContext = appContext.getApplicationContext();
        SharedPreferences.Editor editor;
        if (fileName == null) {
            editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            editor = applicationContext.getSharedPreferences(fileName, 0).edit();
        }
        // Encrypted path: the serialized keyset is encrypted with empty associated data, then
        // decrypted and parsed back. The result must equal the original before anything is
        // written, so a faulty `Aead` fails here instead of leaving unreadable data in
        // preferences.
        if (this.keyAccess != null) {
            KeysetManagerBuilder handle = keysetHandle.getKeysetManager();
            Aead aead = (Aead) this.keyAccess;
            byte[] associatedData = new byte[0];
            KeysetProtoData proto = (KeysetProtoData) handle.proto;
            byte[] encrypted = aead.encrypt(proto.toByteArray(), associatedData);
            try {
                if (!KeysetProtoData.parseFrom(aead.decrypt(encrypted, associatedData), ExtensionRegistryLite.getEmptyRegistry()).equals(proto)) {
                    throw new GeneralSecurityException("cannot encrypt keyset");
                }
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("invalid keyset, corrupted key material");
            }
            // The saved record holds the ciphertext and the keyset info taken from the cleartext
            // proto, serialized and hex-encoded.
            t_2 newBuilder = KeysetProto.newBuilder();
            g_2 encryptedBytes = h_2.g(0, encrypted.length, encrypted);
            newBuilder.e();
            KeysetProto.setEncryptedKeyset((KeysetProto) newBuilder.b, encryptedBytes);
            KeyIdInfo keysetInfo = KeyHandleUtil.getKeysetInfo(proto);
            newBuilder.e();
            KeysetProto.setKeysetInfo((KeysetProto) newBuilder.b, keysetInfo);
            // `commit` writes synchronously and returns false on failure, which becomes an
            // `IOException` so the keyset is never reported as saved when it was not.
            if (!editor.putString(name, HexCodec.bytesToHex(((KeysetProto) newBuilder.b()).toByteArray())).commit()) {
                throw new IOException("Failed to write to SharedPreferences");
            }
        } else if (!editor.putString(name, HexCodec.bytesToHex(((KeysetProtoData) keysetHandle.getKeysetManager().proto).toByteArray())).commit()) {
            throw new IOException("Failed to write to SharedPreferences");
        }
        return keysetHandle;
    }

    /**
     * Keystore failures are tolerated when the stored bytes parse as a cleartext keyset: the
     * keystore is logged as disabled and the cleartext handle is returned. In that case
     * `keyAccess` is not changed.
     */
    public KeysetHandle decryptKeyset(byte[] bytes) throws GeneralSecurityException, IOException {
        try {
            this.keyAccess = new AndroidKeystoreKmsClient().getAead((String) this.keyStoreName);
        } catch (GeneralSecurityException | ProviderException e) {
            // Fall back to a cleartext keyset; rethrow the keystore error if that fails too
            try {
                KeysetHandle keysetHandle = parseKeyset(bytes);
                Log.w("a", "cannot use Android Keystore, it'll be disabled", e);
                return keysetHandle;
            } catch (IOException ex) {
                throw e;
            }
        }
        try {
            // Reads the stored bytes as an encrypted keyset and decrypts them with the keystore
            // `Aead`, then wraps a builder copy in a mode-3 handle.
            KeysetManagerBuilder handle = KeysetManagerBuilder.readEncrypted(
                    new KeysetHandle(new ByteArrayInputStream(bytes), 1), (Aead) this.keyAccess);
            return new KeysetHandle((KeysetProtoWrapper) ((KeysetProtoData) handle.proto).toBuilder(), 3);
        } catch (IOException | GeneralSecurityException e) {
            // If decryption fails, the bytes are tried as a cleartext keyset. Should that parse
            // also fail with an `IOException`, the decryption error is rethrown.
            try {
                return parseKeyset(bytes);
            } catch (IOException ex) {
                throw e;
            }
        }
    }

    /**
     * Returns null to mean the keystore is disabled, and callers then store or read the keyset in
     * cleartext.
     */
    public Aead getAndroidKeystoreAead() throws GeneralSecurityException {
        AndroidKeystoreKmsClient androidKeystoreKmsClient = new AndroidKeystoreKmsClient();
        boolean isSupported;
        try {
            isSupported = AndroidKeystoreKmsClient.isSupported((String) this.keyStoreName);
        } catch (GeneralSecurityException | ProviderException e) {
            Log.w("a", "cannot use Android Keystore, it'll be disabled", e);
            return null;
        }
        try {
            return androidKeystoreKmsClient.getAead((String) this.keyStoreName);
        } catch (GeneralSecurityException | ProviderException e) {
            // When the support check returned false and `getAead` fails, a `KeyStoreException`
            // naming the key is thrown. When it returned true, the failure is logged and null is
            // returned.
            if (!isSupported) {
                throw new KeyStoreException("the master key " + (String) this.keyStoreName + " exists but is unusable", e);
            }
            Log.w("a", "cannot use Android Keystore, it'll be disabled", e);
            return null;
        }
    }
}
