/*
 * Keeps the app's settings in one preferences DataStore, shared by every instance through a cache
 * keyed by file, and offers each setting as a flow read from that store. Reads wrap the store's
 * data in a MappingFlow picked by a variant number. Writes pass a saver object with the new value,
 * together with the store, to BrowserUi.runInScope. Several names return the same store or the
 * same flow, so callers that use different names still share one source.
 */
package app.wallet.query

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NFTCategory
import app.datastore.get
import app.ui.actions.MappingFlow
import D.BrowserUi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * The settings store: one preferences DataStore that the savers of this package edit, and a flow
 * per setting that reads it back through SettingsReader.
 */
@Suppress("UNCHECKED_CAST")
class WalletRepository(@JvmField val context: Context) {
    /**
     * Built by storeFor, so every WalletRepository in the process holds the same store object for
     * the settings file and never opens a second DataStore on it.
     */
    val dataStore: DataStore<Preferences> = storeFor(context)

    /** The DataStore that the savers edit, under each name its callers use. */
    fun dispatcher() = dataStore

    fun scope() = dataStore

    fun settingsStore() = dataStore

    fun blockchainFlow() = dataStore

    fun store() = dataStore

    fun observeCategories() = dataStore

    /**
     * The cast is unchecked, so the type each property declares is trusted as given. Each
     * property's variant number must be the one whose mapping yields that type. A mismatch would
     * show up only when a collector uses a value.
     */
    private fun <T> setting(variant: Int): Flow<T> = MappingFlow(dataStore.data, variant) as Flow<T>

    val screenshotProtectionEnabled: Flow<Boolean> = setting(1)
    val visibleBlockchains: Flow<Set<Blockchain>> = setting(2)
    val blockchainOrder: Flow<List<Blockchain>> = setting(3)
    val nftListMode: Flow<CategoryOption> = setting(4)
    val nftSelectedCategories: Flow<Set<NFTCategory>> = setting(5)
    val nftCategoryOrder: Flow<List<NFTCategory>> = setting(6)
    val btcAddressFormat: Flow<String> = setting(7)
    val lockEnabled: Flow<Boolean> = setting(8)
    val themeFlow: Flow<NetworkOption> = setting(9)
    val languageFlow: Flow<LanguageOption> = setting(10)
    val autoLockTimeout: Flow<RefreshInterval> = setting(11)
    val biometricEnabled: Flow<Boolean> = setting(12)
    val requireAuthForTx: Flow<Boolean> = setting(13)
    val wipeAfterFailedAttempts: Flow<Boolean> = setting(14)
    val notificationsEnabled: Flow<Boolean> = setting(15)
    val transactionsEnabled: Flow<Boolean> = setting(16)
    /**
     * Reads the key directly rather than through MappingFlow. An absent key reads as false, so on
     * a fresh store onboarding counts as not completed.
     */
    val onboardingCompleted: Flow<Boolean> = dataStore.data.map { it[SettingsKeys.hasCompletedOnboarding] ?: false }

    // The same flows under the names that other callers use.
    val pushEnabled get() = notificationsEnabled
    val themeMode get() = themeFlow
    val enabledChains get() = visibleBlockchains
    val chainOrder get() = blockchainOrder
    val viewMode get() = nftListMode
    val visibleCategories get() = nftSelectedCategories
    val categoryOrder get() = nftCategoryOrder

    /** The language now set, read on the calling thread (for services). */
    val language: LanguageOption
        get() = runBlocking { languageFlow.first() }

    /**
     * Readers such as languageFlow and language see the new value through the store's data flow,
     * not through this call.
     */
    suspend fun setLanguage(option: LanguageOption) {
        BrowserUi.runInScope(dataStore, SaveUserLanguage(option, null))
    }

    suspend fun applySettings(option: LanguageOption) = setLanguage(option)

    suspend fun setTheme(option: NetworkOption) {
        BrowserUi.runInScope(dataStore, SettingsAddressSaver(option, null))
    }

    /**
     * setNetwork and applyNetworkOption change the theme exactly as setTheme does, because
     * NetworkOption is the theme setting.
     */
    suspend fun setNetwork(option: NetworkOption) = setTheme(option)

    suspend fun applyNetworkOption(option: NetworkOption) = setTheme(option)

    /** Turns notifications on or off. */
    suspend fun setFlag(enabled: Boolean) {
        BrowserUi.runInScope(dataStore, SaveNotificationsEnabled(enabled, null))
    }

    suspend fun setAppLockEnabled(enabled: Boolean) {
        BrowserUi.runInScope(dataStore, SaveAppLockEnabled(enabled, null))
    }

    suspend fun saveOnboardingCompleted() {
        BrowserUi.runInScope(dataStore, SaveOnboardingCompleted(2, null))
    }

    private companion object {
        /** One DataStore per file: DataStore allows only one active instance on a file. */
        private val stores = HashMap<String, DataStore<Preferences>>()

        fun storeFor(context: Context): DataStore<Preferences> {
            // Resolved through the application context, so any Context given, whether an activity
            // or a service, leads to the same file and the same cache entry.
            val file = context.applicationContext.preferencesDataStoreFile("saltix_settings")
            // The getOrPut runs under a lock on the map, so two instances created at once still
            // get one DataStore. The factory lambda just returns the file already resolved.
            return synchronized(stores) { stores.getOrPut(file.path) { PreferenceDataStoreFactory.create { file } } }
        }
    }
}
