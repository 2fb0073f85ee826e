/*
 * Builds an int table once, when the class loads, indexed by Blockchain ordinal. Six enum
 * constants map to the case numbers 1 to 6, and every other ordinal keeps the default 0.
 */
package browser;

import app.briveno.wallet.core.models.Blockchain;

// Case index per Blockchain ordinal, used by switch statements over Blockchain.
public abstract class BlockchainOrdinalMap {
    public static final int[] $SwitchMap$app$exme$wallet$core$models$Blockchain;

    static {
        // The array is sized from the runtime enum, so a constant added later still gets a slot
        // holding 0 and a lookup by its ordinal stays in bounds.
        int[] is = new int[Blockchain.values().length];
        // Each assignment has its own try, so a constant missing at runtime (NoSuchFieldError)
        // skips only its own entry.
        try {
            is[Blockchain.BITCOIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Blockchain.ETHEREUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Blockchain.TON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Blockchain.BNB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[Blockchain.SOLANA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[Blockchain.TRON.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$exme$wallet$core$models$Blockchain = is;
    }
}
