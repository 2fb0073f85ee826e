/*
 * Declares the keys that the saver steps in this package share, one static constant per setting,
 * each built from the name it is stored under and typed by the value kept there. It is abstract
 * and has only static members, so it cannot be instantiated itself and is used through its fields.
 */
package app.wallet.query;

import e2.d_2;

import java.util.Set;

public abstract class SettingsKeys {
    public static final d_2<String> userTheme = new d_2<>("user_theme");
    public static final d_2<String> userLanguage = new d_2<>("user_language");
    public static final d_2<Integer> autoLockTimeout = new d_2<>("auto_lock_timeout");
    public static final d_2<Boolean> biometricEnabled = new d_2<>("biometric_enabled");
    public static final d_2<Boolean> requireAuthForTx = new d_2<>("require_auth_for_tx");
    public static final d_2<Boolean> wipeAfterFifteenFails = new d_2<>("wipe_after_15_fails");
    public static final d_2<Boolean> hasCompletedOnboarding = new d_2<>("has_completed_onboarding");
    public static final d_2<Boolean> notificationsEnabled = new d_2<>("notifications_enabled");
    public static final d_2<Boolean> notifyTransactions = new d_2<>("notify_transactions");
    /**
     * Visibility lists are typed as string sets, while the blockchain and category orders are
     * single strings that their savers build by joining with commas.
     */
    public static final d_2<Set<String>> visibleBlockchains = new d_2<>("visible_blockchains");
    public static final d_2<String> blockchainOrder = new d_2<>("blockchain_order");
    public static final d_2<Boolean> screenshotProtectionEnabled = new d_2<>("screenshot_protection_enabled");
    public static final d_2<String> nftSortMode = new d_2<>("nft_sort_mode");
    public static final d_2<Set<String>> visibleNftCategories = new d_2<>("visible_nft_categories");
    public static final d_2<String> nftCategoryOrder = new d_2<>("nft_category_order");
    public static final d_2<String> btcAddressFormat = new d_2<>("btc_address_format");
    public static final d_2<Boolean> appLockEnabled = new d_2<>("app_lock_enabled");
}
