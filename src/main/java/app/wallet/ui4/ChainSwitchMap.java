/*
 * Builds a lookup table indexed by Blockchain ordinal: TON 1, BITCOIN 2, ETHEREUM 3, BNB 4, TRON
 * 5, SOLANA 6, and 0 for any other constant. Only that table is kept in the static field. Two
 * further tables over WalletSetupStep and AddressStatus are filled by fixed positions during the
 * same initialization.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.Blockchain;
import common.AddressStatus;

public abstract class ChainSwitchMap {
    public static final int[] $SwitchMap$app$exme$wallet$core$models$Blockchain;

    static {
        // Sized from Blockchain.values(), so every ordinal is in range. A constant without an
        // entry below reads 0.
        int[] chains = new int[Blockchain.values().length];
        try {
            // Catching NoSuchFieldError keeps class initialization going if a constant is absent
            // at run time, and leaves that slot at 0.
            chains[Blockchain.TON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            chains[Blockchain.BITCOIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            chains[Blockchain.ETHEREUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            chains[Blockchain.BNB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            chains[Blockchain.TRON.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            chains[Blockchain.SOLANA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$exme$wallet$core$models$Blockchain = chains;
        // The following tables are built but not stored.
        int[] secretTypes = new int[WalletSetupStep.values().length];
        try {
            secretTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WalletSetupStep type = WalletSetupStep.PASSPHRASE;
            secretTypes[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WalletSetupStep type = WalletSetupStep.PASSPHRASE;
            secretTypes[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            WalletSetupStep type = WalletSetupStep.PASSPHRASE;
            secretTypes[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            WalletSetupStep type = WalletSetupStep.PASSPHRASE;
            secretTypes[3] = 5;
        } catch (NoSuchFieldError e) {}
        // Again filled by fixed index, as 0→1, 1→2 and 2→3.
        int[] displayModes = new int[AddressStatus.values().length];
        try {
            displayModes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AddressStatus[] modes = AddressStatus.values();
            displayModes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AddressStatus[] modes = AddressStatus.values();
            displayModes[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
