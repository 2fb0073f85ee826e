/*
 * Supplies the SQL text for six contact and wallet statements picked by kind; kinds 0, 2 and 4
 * take one id at position 1, and the others take none.
 */
package app.wallet.query;

import app.briveno.wallet.core.storage.AppDatabase_Impl;

public final class ContactWalletStatement extends T3.d_2 {
    public final int kind;
    public ContactWalletStatement(AppDatabase_Impl __db, int kind) {
        super(__db);
        this.kind = kind;
    }
    @Override
    public final String c() {
        return switch (kind) {
            case 0 -> "DELETE FROM contacts WHERE id = ?";
            case 1 -> "DELETE FROM contacts";
            case 2 -> "DELETE FROM wallets WHERE id = ?";
            // Run before kind 4, this leaves only the wallet with that id active.
            case 3 -> "UPDATE wallets SET is_active = 0";
            case 4 -> "UPDATE wallets SET is_active = 1 WHERE id = ?";
            default -> "DELETE FROM wallets";
        };
    }
}
