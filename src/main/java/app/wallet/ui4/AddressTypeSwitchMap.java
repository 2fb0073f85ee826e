/*
 * Builds a lookup table indexed by EVMChainConfig ordinal for code that switches on that enum:
 * ETHEREUM maps to 1, BNB to 2, and every other constant reads 0.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.services.EVMChainConfig;
import wallet.tx.ScriptType;

public abstract class AddressTypeSwitchMap {
    public static final int[] $SwitchMap$bitcoin$AddressType;

    static {
        // The address type table is built but only the EVM chain table is stored.
        int[] addressTypes = new int[ScriptType.values().length];
        // Each try block catches NoSuchFieldError, so a constant missing at run time leaves its
        // slot at 0 instead of failing class initialization.
        try {
            addressTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ScriptType type = ScriptType.P2PKH;
            addressTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ScriptType type = ScriptType.P2PKH;
            addressTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ScriptType type = ScriptType.P2PKH;
            addressTypes[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Sized from EVMChainConfig.values(), so every ordinal of that enum is a valid index into
        // the stored table.
        int[] chainConfigs = new int[EVMChainConfig.values().length];
        try {
            chainConfigs[EVMChainConfig.ETHEREUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            chainConfigs[EVMChainConfig.BNB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bitcoin$AddressType = chainConfigs;
    }
}
