/*
 * Builds a lookup from NFTCategory ordinals to the case numbers 1 to 5 that a switch over the
 * category reads.
 */
package app.wallet.ui;

import app.briveno.wallet.core.models.NFTCategory;

/**
 * Maps {@link NFTCategory} ordinals to switch case numbers.
 */
public abstract class NftCategoryOrdinalMap {
    public static final int[] $SwitchMap$app$exme$wallet$core$models$NFTCategory;

    static {
        // The array is sized to the enum, so any category without an entry reads as 0. Each
        // NoSuchFieldError catch lets class loading continue if a listed constant is absent from
        // the enum.
        int[] ordinals = new int[NFTCategory.values().length];
        try {
            ordinals[NFTCategory.ANONYMOUS_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[NFTCategory.USERNAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[NFTCategory.DOMAIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[NFTCategory.GIFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[NFTCategory.OTHER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$exme$wallet$core$models$NFTCategory = ordinals;
    }
}
