/*
 * Writes a set of settings through WalletRepository, some by its own setters and the rest by saver
 * objects run against the store from dispatcher. A second WalletRepository on the same context
 * then reads each one back, so a match shows the value was written where its reader looks.
 * ClearAllSettings then resets the store, and that same reader must report the defaults.
 */
package app.wallet.query

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NFTCategory
import D.BrowserUi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun eachSavedSettingIsReadBackUnderItsKeyAndClearAllRestoresDefaults() = runBlocking {
        val repository = WalletRepository(context)
        repository.setLanguage(LanguageOption.RU)
        repository.setTheme(NetworkOption.DARK)
        repository.setFlag(false)
        repository.setAppLockEnabled(false)
        repository.saveOnboardingCompleted()
        val store = repository.dispatcher()
        // BrowserUi.runInScope applies each saver object to the store in turn, before any reads
        // begin.
        BrowserUi.runInScope(store, SaveAutoLockTimeout(RefreshInterval.FIVE_MINUTES, null))
        BrowserUi.runInScope(store, SaveBiometricEnabled(true, null))
        BrowserUi.runInScope(store, FlagSettingSaver(false, null))
        BrowserUi.runInScope(store, ToggleSettingSaver(false, null))
        BrowserUi.runInScope(store, ValueFlagSettingSaver(false, null))
        BrowserUi.runInScope(store, SaveNotifyTransactions(false, null))
        BrowserUi.runInScope(store, BlockchainRawValueCollector(setOf(Blockchain.TON, Blockchain.BITCOIN), null))
        BrowserUi.runInScope(store, NftCategoryRawValueCollector(linkedSetOf(NFTCategory.GIFT), null))
        BrowserUi.runInScope(store, SaveNftSortMode(CategoryOption.BY_ACTIVITY, null))
        BrowserUi.runInScope(store, SaveBtcAddressFormat("legacy", null))

        // A new instance must get these values from what was stored, not from the writer's fields.
        val read = WalletRepository(context)
        assertEquals(LanguageOption.RU, read.language)
        assertEquals(NetworkOption.DARK, read.themeFlow.first())
        assertEquals(false, read.notificationsEnabled.first())
        assertEquals(false, read.lockEnabled.first())
        assertEquals(true, read.onboardingCompleted.first())
        assertEquals(RefreshInterval.FIVE_MINUTES, read.autoLockTimeout.first())
        assertEquals(true, read.biometricEnabled.first())
        assertEquals(false, read.requireAuthForTx.first())
        assertEquals(false, read.wipeAfterFailedAttempts.first())
        assertEquals(false, read.screenshotProtectionEnabled.first())
        assertEquals(false, read.transactionsEnabled.first())
        assertEquals(setOf(Blockchain.TON, Blockchain.BITCOIN), read.visibleBlockchains.first())
        // A linked set was saved but is compared with a plain set, so element order is not
        // checked.
        assertEquals(setOf(NFTCategory.GIFT), read.nftSelectedCategories.first())
        assertEquals(CategoryOption.BY_ACTIVITY, read.nftListMode.first())
        assertEquals("legacy", read.btcAddressFormat.first())

        // After clearing, the existing reader must report language EN, lock enabled and onboarding
        // not completed, without a new instance being created.
        BrowserUi.runInScope(store, ClearAllSettings(2, null))
        assertEquals(LanguageOption.EN, read.language)
        assertEquals(true, read.lockEnabled.first())
        assertEquals(false, read.onboardingCompleted.first())
    }
}
