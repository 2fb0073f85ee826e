/*
 * Checks when the database opens that the two tables on disk match the entity schemas. checkSchema
 * builds the expected column map of each table with put, reads the live table with TableInfo.read
 * and compares the two. The wallets table is checked first, and the first mismatch returns an
 * invalid ValidationResult whose message shows the expected and the found table. So contacts is
 * never checked when wallets fails, and a fully matching database gives a valid result with a null
 * message. The database field is stored for callers and is not read here.
 */
package A;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.briveno.wallet.core.storage.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The open delegate that Room generates for AppDatabase_Impl: it holds the database and checks
 * that the tables on disk have the schema of the two entities.
 */
public final class PathDataBuffer {
    public final AppDatabase_Impl database;

    public PathDataBuffer(AppDatabase_Impl database) {
        this.database = database;
    }

    /**
     * Any change to a column list here needs the same change to the table on disk, or the check
     * fails when the database opens.
     */
    public static ValidationResult checkSchema(SupportSQLiteDatabase db) {
        // The capacity of 20 equals the twenty wallet columns. Only id is a primary key (position
        // 1); position 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsWallets = new HashMap<>(20);
        put(_columnsWallets, "id", "TEXT", true, 1, null);
        put(_columnsWallets, "name", "TEXT", true, 0, null);
        put(_columnsWallets, "addresses_json", "TEXT", true, 0, null);
        put(_columnsWallets, "public_keys_json", "TEXT", true, 0, null);
        put(_columnsWallets, "is_single_chain", "INTEGER", true, 0, null);
        put(_columnsWallets, "account_index", "INTEGER", true, 0, null);
        // Columns with notNull false (seed_group_id, parent_wallet_id, keystone_xfp,
        // keystone_path, twin_key_data_json) may hold null.
        put(_columnsWallets, "seed_group_id", "TEXT", false, 0, null);
        put(_columnsWallets, "is_active", "INTEGER", true, 0, null);
        put(_columnsWallets, "created_at", "INTEGER", true, 0, null);
        put(_columnsWallets, "has_mnemonic", "INTEGER", true, 0, null);
        put(_columnsWallets, "parent_wallet_id", "TEXT", false, 0, null);
        put(_columnsWallets, "is_watch_only", "INTEGER", true, 0, null);
        put(_columnsWallets, "is_keystone", "INTEGER", true, 0, null);
        put(_columnsWallets, "keystone_xfp", "TEXT", false, 0, null);
        put(_columnsWallets, "keystone_path", "TEXT", false, 0, null);
        put(_columnsWallets, "seed_fingerprint", "TEXT", true, 0, null);
        put(_columnsWallets, "is_twin_key", "INTEGER", true, 0, null);
        put(_columnsWallets, "twin_key_data_json", "TEXT", false, 0, null);
        // Only the last two columns carry SQL defaults, the literal 0 and the quoted string
        // 'bip39', and these must match the defaults in the table's schema.
        put(_columnsWallets, "is_solo_xi", "INTEGER", true, 0, "0");
        put(_columnsWallets, "seed_standard", "TEXT", true, 0, "'bip39'");
        // The empty sets mean the expected table declares no foreign keys and no indices.
        final TableInfo _infoWallets = new TableInfo("wallets", _columnsWallets, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existingWallets = TableInfo.read(db, "wallets");
        if (!_infoWallets.equals(_existingWallets)) {
            return new ValidationResult(false, "wallets(app.briveno.wallet.core.models.WalletEntity).\n Expected:\n" + _infoWallets + "\n Found:\n" + _existingWallets);
        }
        // The capacity of 4 equals the four contact columns, and id is again the only primary key.
        final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<>(4);
        put(_columnsContacts, "id", "TEXT", true, 1, null);
        put(_columnsContacts, "name", "TEXT", true, 0, null);
        put(_columnsContacts, "addresses_json", "TEXT", true, 0, null);
        put(_columnsContacts, "created_at", "INTEGER", true, 0, null);
        final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existingContacts = TableInfo.read(db, "contacts");
        if (!_infoContacts.equals(_existingContacts)) {
            return new ValidationResult(false, "contacts(app.briveno.wallet.core.models.ContactEntity).\n Expected:\n" + _infoContacts + "\n Found:\n" + _existingContacts);
        }
        return new ValidationResult(true, null);
    }

    /**
     * Every column is marked CREATED_FROM_ENTITY, so this helper builds only the expected side of
     * each comparison.
     */
    private static void put(HashMap<String, TableInfo.Column> columns, String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue) {
        columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_ENTITY));
    }

    /** Room's RoomOpenHelper.ValidationResult. */
    public static final class ValidationResult {
        /**
         * valid is true only when message is null; a false result carries the
         * expected-versus-found text.
         */
        public final boolean valid;
        public final String message;

        public ValidationResult(boolean valid, String message) {
            this.valid = valid;
            this.message = message;
        }
    }
}
