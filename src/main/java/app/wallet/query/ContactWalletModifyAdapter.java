/*
 * Holds the SQL text and argument positions for three row writes, chosen by kind: 0 rewrites a
 * contact row, 1 deletes a wallet row by id, and any other value rewrites a wallet row. c()
 * returns the statement text and l() fills its placeholders from an entity. Both must see the same
 * kind, and l must get the entity type that kind expects: a ContactEntity for 0 and a WalletEntity
 * otherwise, or the cast throws ClassCastException.
 */
package app.wallet.query;

import app.briveno.wallet.core.models.ContactEntity;
import app.briveno.wallet.core.models.WalletEntity;
import app.briveno.wallet.core.storage.AppDatabase_Impl;

public final class ContactWalletModifyAdapter extends u2.j_2 {
    /**
     * Final, so one adapter always yields the same statement text and the same positions for it.
     */
    public final int kind;
    public ContactWalletModifyAdapter(AppDatabase_Impl __db, int kind) {
        super(__db);
        this.kind = kind;
    }
    @Override
    public final String c() {
        return switch (kind) {
            // OR ABORT is SQLite's conflict clause: a constraint violation stops this statement
            // and undoes its own changes only. The id appears both in SET and in WHERE.
            case 0 -> "UPDATE OR ABORT `contacts` SET `id` = ?,`name` = ?,`addresses_json` = ?,`created_at` = ? WHERE `id` = ?";
            case 1 -> "DELETE FROM `wallets` WHERE `id` = ?";
            default -> "UPDATE OR ABORT `wallets` SET `id` = ?,`name` = ?,`addresses_json` = ?,`public_keys_json` = ?,`is_single_chain` = ?,`account_index` = ?,`seed_group_id` = ?,`is_active` = ?,`created_at` = ?,`has_mnemonic` = ?,`parent_wallet_id` = ?,`is_watch_only` = ?,`is_keystone` = ?,`keystone_xfp` = ?,`keystone_path` = ?,`seed_fingerprint` = ?,`is_twin_key` = ?,`twin_key_data_json` = ?,`is_solo_xi` = ?,`seed_standard` = ? WHERE `id` = ?";
        };
    }
    @Override
    public final void l(A2.j_2 statement, final Object entity) {
        switch (kind) {
            case 0: {
                final ContactEntity tmpEntity = (ContactEntity) entity;
                statement.i(1, tmpEntity.getId());
                statement.i(2, tmpEntity.getName());
                statement.i(3, tmpEntity.getAddressesJson());
                statement.w(4, tmpEntity.getCreatedAt());
                // Position 5 is the WHERE id, and position 1 gets the same id, so the key column
                // is set to the value it already has.
                statement.i(5, tmpEntity.getId());
                break;
            }
            case 1: {
                final WalletEntity tmpEntity = (WalletEntity) entity;
                statement.i(1, tmpEntity.getId());
                break;
            }
            default: {
                final WalletEntity tmpEntity = (WalletEntity) entity;
                statement.i(1, tmpEntity.getId());
                statement.i(2, tmpEntity.getName());
                statement.i(3, tmpEntity.getAddressesJSON());
                statement.i(4, tmpEntity.getPublicKeysJSON());
                // Booleans go in through w as 1L or 0L; for example, isSingleChain true gives 1L
                // at position 5.
                statement.w(5, tmpEntity.isSingleChain() ? 1L : 0L);
                statement.w(6, tmpEntity.getAccountIndex());
                // Only positions 7, 11, 14, 15 and 18 check for null; at these a null value goes
                // to m at that position instead of i.
                if (tmpEntity.getSeedGroupID() == null) {
                    statement.m(7);
                } else {
                    statement.i(7, tmpEntity.getSeedGroupID());
                }
                statement.w(8, tmpEntity.isActive() ? 1L : 0L);
                statement.w(9, tmpEntity.getCreatedAt());
                statement.w(10, tmpEntity.getHasMnemonic() ? 1L : 0L);
                if (tmpEntity.getParentWalletID() == null) {
                    statement.m(11);
                } else {
                    statement.i(11, tmpEntity.getParentWalletID());
                }
                statement.w(12, tmpEntity.isWatchOnly() ? 1L : 0L);
                statement.w(13, tmpEntity.isKeystone() ? 1L : 0L);
                if (tmpEntity.getKeystoneXfp() == null) {
                    statement.m(14);
                } else {
                    statement.i(14, tmpEntity.getKeystoneXfp());
                }
                if (tmpEntity.getKeystonePath() == null) {
                    statement.m(15);
                } else {
                    statement.i(15, tmpEntity.getKeystonePath());
                }
                // Positions 16 and 20, like the name and the two JSON strings, go to i with no
                // null check.
                statement.i(16, tmpEntity.getSeedFingerprint());
                statement.w(17, tmpEntity.isTwinKey() ? 1L : 0L);
                if (tmpEntity.getTwinKeyDataJSON() == null) {
                    statement.m(18);
                } else {
                    statement.i(18, tmpEntity.getTwinKeyDataJSON());
                }
                statement.w(19, tmpEntity.isSoloXi() ? 1L : 0L);
                statement.i(20, tmpEntity.getSeedStandard());
                // Position 21 is the WHERE id, the placeholder after the 20 SET columns of the
                // default SQL.
                statement.i(21, tmpEntity.getId());
                break;
            }
        }
    }
}
