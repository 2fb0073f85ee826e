/*
 * Supplies an INSERT OR REPLACE statement and binds one entity to it: the contacts table when
 * variant is 0, the wallets table otherwise. c and l switch on the same variant, so the entity
 * given to l must match the table chosen in c. Under SQLite's REPLACE rule, a row that clashes on
 * a uniqueness constraint is deleted and the new one is inserted.
 */
package app.wallet.query;

import app.briveno.wallet.core.models.ContactEntity;
import app.briveno.wallet.core.models.WalletEntity;
import app.briveno.wallet.core.storage.AppDatabase_Impl;

// Insert-or-replace adapter for contacts (variant 0) or wallets (any other variant).
public final class ContactWalletInsertAdapter extends u2.j_2 {
    /**
     * Only 0 is tested, so 1, 2 or -1 all select wallets.
     */
    public final int variant;

    public ContactWalletInsertAdapter(AppDatabase_Impl impl, int i) {
        super(impl);
        this.variant = i;
    }

    @Override
    public final String c() {
        switch (this.variant) {
            case 0:
                return "INSERT OR REPLACE INTO `contacts` (`id`,`name`,`addresses_json`,`created_at`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `wallets` (`id`,`name`,`addresses_json`,`public_keys_json`,`is_single_chain`,`account_index`,`seed_group_id`,`is_active`,`created_at`,`has_mnemonic`,`parent_wallet_id`,`is_watch_only`,`is_keystone`,`keystone_xfp`,`keystone_path`,`seed_fingerprint`,`is_twin_key`,`twin_key_data_json`,`is_solo_xi`,`seed_standard`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void l(A2.j_2 statement, Object obj) {
        switch (this.variant) {
            case 0: {
                ContactEntity entity = (ContactEntity) obj;
                // Parameter indexes start at 1 and follow the column list in c. Reordering either
                // side shifts values into the wrong columns.
                statement.i(1, entity.getId());
                statement.i(2, entity.getName());
                statement.i(3, entity.getAddressesJson());
                statement.w(4, entity.getCreatedAt());
                return;
            }
            default: {
                WalletEntity wallet = (WalletEntity) obj;
                statement.i(1, wallet.getId());
                statement.i(2, wallet.getName());
                statement.i(3, wallet.getAddressesJSON());
                statement.i(4, wallet.getPublicKeysJSON());
                // Booleans are bound as 1L for true and 0L for false, so an active wallet binds
                // index 8 to 1L.
                statement.w(5, wallet.isSingleChain() ? 1L : 0L);
                statement.w(6, wallet.getAccountIndex());
                // Optional text fields call m with the index instead of i when the value is null.
                // The seed group, parent wallet, Keystone fields and twin-key data are handled
                // this way.
                if (wallet.getSeedGroupID() == null) {
                    statement.m(7);
                } else {
                    statement.i(7, wallet.getSeedGroupID());
                }
                statement.w(8, wallet.isActive() ? 1L : 0L);
                statement.w(9, wallet.getCreatedAt());
                statement.w(10, wallet.getHasMnemonic() ? 1L : 0L);
                if (wallet.getParentWalletID() == null) {
                    statement.m(11);
                } else {
                    statement.i(11, wallet.getParentWalletID());
                }
                statement.w(12, wallet.isWatchOnly() ? 1L : 0L);
                statement.w(13, wallet.isKeystone() ? 1L : 0L);
                if (wallet.getKeystoneXfp() == null) {
                    statement.m(14);
                } else {
                    statement.i(14, wallet.getKeystoneXfp());
                }
                if (wallet.getKeystonePath() == null) {
                    statement.m(15);
                } else {
                    statement.i(15, wallet.getKeystonePath());
                }
                // Seed fingerprint and seed standard are bound with i directly, without the null
                // branch used for the optional fields.
                statement.i(16, wallet.getSeedFingerprint());
                statement.w(17, wallet.isTwinKey() ? 1L : 0L);
                if (wallet.getTwinKeyDataJSON() == null) {
                    statement.m(18);
                } else {
                    statement.i(18, wallet.getTwinKeyDataJSON());
                }
                statement.w(19, wallet.isSoloXi() ? 1L : 0L);
                statement.i(20, wallet.getSeedStandard());
                return;
            }
        }
    }
}
