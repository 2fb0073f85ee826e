package app.ui.actions

import android.app.Application
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.models.NetworkKey
import app.briveno.wallet.core.security.PinManager
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.NFTService
import app.briveno.wallet.core.services.NotificationService
import app.briveno.wallet.core.services.PushRegistration
import app.briveno.wallet.core.services.UpdateService
import app.briveno.wallet.core.services.WalletService
import app.briveno.wallet.core.storage.AppDatabase
import app.briveno.wallet.core.storage.ContactDao
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.briveno.wallet.core.tonconnect.TonConnectSessionStore
import logging.AppLogger
import app.wallet.query.LanguageOption
import app.wallet.query.ThemeMode
import app.wallet.query.WalletRepository
import browser.BrowserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns the lock state machine and starts the background flows that follow wallets and settings.
 */
class AppViewModel(application: Application) :
    AndroidViewModel(application) {

    // -----------------------------------------------------------------------
    // Dependencies
    // -----------------------------------------------------------------------

    /** Shared wallet repository for all wallet operations. */
    val repository = WalletRepository(application)

    /**
     * Wallets, contacts and their counts all come from this one database instance.
     */
    private val database = AppDatabase.getInstance(application)
    val walletService = WalletService(database)
    val contactDao: ContactDao = database.contactDao()
    val balanceService =
        BalanceService(application.getSharedPreferences("saltix_balance_cache", android.content.Context.MODE_PRIVATE))
    val nftService = NFTService()
    @JvmField val tonConnectManager = TonConnectManager(TonConnectSessionStore(application))
    val mediaCache = BrowserSession(application)

    // -----------------------------------------------------------------------
    // Observable state
    // -----------------------------------------------------------------------

    private val lockState: MutableState<LockState> = mutableStateOf(
            if (
                application.getSharedPreferences("saltix_lock_mirror", 0).getBoolean("pin_set", false) &&
                application.getSharedPreferences("saltix_lock_mirror", 0).getBoolean("enabled", true)
            ) LockState.Locked else LockState.NoPin
        )

    /** Selected UI language. */
    val currencyState =
        mutableStateOf(LanguageOption.EN)

    /** Pending PIN flag; cleared on unlock. */
    val pinPending = mutableStateOf(false)

    /** Currently selected navigation tab. */
    @JvmField val selectedTab = mutableStateOf("wallet")

    /** Non-null when an app update is available. */
    @JvmField val updateInfoState = mutableStateOf<UpdateService.UpdateInfo?>(null)

    /** Timestamp of the last user activity; used by the auto-lock check. */
    var lastActivityMillis: Long = System.currentTimeMillis()

    /** Timestamp of the last unlock() call. */
    var unlockTimeMillis: Long = 0L

    /** The selected language, under the name that the settings collector writes and screens read. */
    val languageState get() = currencyState

    /** True for the splash's moment at start; the preload screen follows while the lock state is still unknown. */
    val splashVisible = mutableStateOf(true)

    /** The settings store, as the screens read their preferences. */
    val preferences get() = repository

    /** The NFT display settings (chains, their order, view mode and categories) of the settings store. */
    val nftSettings get() = repository

    /** The wallets, as the screens observe them. */
    val walletStore get() = walletService

    init {
        val ctx = application.applicationContext
        NotificationService.ensureChannels(ctx)
        // The callbacks capture the application context, so they do not hold an Activity.
        balanceService.setOnNewIncomingTransaction(IncomingTransactionLambda(0, ctx, this))
        balanceService.setOnOutgoingConfirmed(TransactionConfirmedHandler(ctx, this))
        viewModelScope.launch(block = StartupJob(this))
        viewModelScope.launch {
            delay(1_500L)
            splashVisible.value = false
        }
        // Push registration follows the wallet set: unregister when it becomes empty.
        viewModelScope.launch {
            // The set is taken of the wallets with hasPrivateKey false. distinctUntilChanged lets
            // only a changed set trigger register or unregister.
            walletService.observeAll().mapNotNull { wallets -> wallets.filter { !it.hasPrivateKey }.map { it.address }.toSet() }
                .distinctUntilChanged()
                .collect(PushRegistrationCollector(ctx, 0))
        }
        // Push registration follows the push notification setting.
        viewModelScope.launch {
            repository.pushEnabled.collect(PushRegistrationCollector(ctx, 1))
        }
        if (getLockState() !is LockState.Unlocked) {
            // The initial state is corrected once the real values are loaded.
            checkInitialState()
        }
    }

    /**
     * Resolution order matters: no wallets means Uninitialized whatever the PIN says, and only a
     * set PIN together with the lock enabled gives Locked.
     */
    fun checkInitialState() {
        viewModelScope.launch {
            val resolved = withContext(Dispatchers.IO) {
                // Initialize SecureItemStore before the PIN state is read.
                SecureItemStore.init(getApplication())
                val walletCount = database.walletDao().count()
                val enableLock = repository.lockEnabled.first()
                val pinSet = PinManager.hasPin()
                // Mirror the lock settings into SharedPreferences.
                getApplication<Application>().getSharedPreferences("saltix_lock_mirror", android.content.Context.MODE_PRIVATE).edit().putBoolean("enabled", enableLock).apply()
                getApplication<Application>().getSharedPreferences("saltix_lock_mirror", android.content.Context.MODE_PRIVATE).edit().putBoolean("pin_set", pinSet).apply()
                when {
                    walletCount == 0 -> LockState.Uninitialized
                    pinSet && enableLock -> LockState.Locked
                    else -> LockState.Unlocked
                }
            }
            AppLogger.log("AppVM", "checkInitialState -> $resolved")
            // Don't overwrite a state that another path (e.g. completeOnboarding)
            // has already set to Unlocked.
            if (getLockState() !is LockState.Unlocked) {
                setLockState(resolved)
            } else {
                // Returning here also skips the migration and update check, because the path that
                // unlocked has already started its own update check.
                return@launch
            }
            // The migration runs as a child coroutine, so it does not delay the update check.
            launch { walletService.migrateTonToV4R2() }
            // A locked start defers the update check to unlock().
            if (resolved == LockState.Unlocked) startUpdateCheck()
        }
    }

    /**
     * Checks for an app update in the background and exposes a found update via [updateInfoState].
     */
    fun startUpdateCheck() {
        viewModelScope.launch {
            UpdateService.checkForUpdate(28)?.let { updateInfoState.value = it }
        }
    }

    /**
     * Marks onboarding as completed, records the PIN as set, unlocks the app
     * and starts TON Connect and the update check.
     */
    fun completeOnboarding() {
        AppLogger.log("AppVM", "completeOnboarding -> Unlocked")
        viewModelScope.launch {
            repository.saveOnboardingCompleted()
        }
        // The PIN is recorded before unlocking so that a restart after onboarding begins Locked
        // while the mirrored "enabled" flag stays true.
        getApplication<Application>().getSharedPreferences("saltix_lock_mirror", android.content.Context.MODE_PRIVATE).edit().putBoolean("pin_set", true).apply()
        setLockState(LockState.Unlocked)
        // Resetting the activity time keeps the auto-lock check from locking at once on an old
        // timestamp.
        lastActivityMillis = System.currentTimeMillis()
        tonConnectManager.start(viewModelScope)
        startUpdateCheck()
    }

    fun getLockState(): LockState = lockState.value

    fun isRussian(): Boolean = currencyState.value == LanguageOption.RU

    /**
     * When no wallet has been saved, clears the mirrored PIN flag and resets the
     * lock state to [LockState.Uninitialized].
     */
    fun resetPinIfNoWallets() {
        viewModelScope.launch {
            // The reset happens only when the wallet table is empty; otherwise the PIN and lock
            // state stay untouched.
            if (database.walletDao().count() == 0) {
                getApplication<Application>().getSharedPreferences("saltix_lock_mirror", android.content.Context.MODE_PRIVATE).edit().putBoolean("pin_set", false).apply()
                setLockState(LockState.Uninitialized)
            }
        }
    }

    fun lock() {
        // Only the Unlocked state is locked; NoPin and Uninitialized are left as they are.
        if (getLockState() is LockState.Unlocked) {
            AppLogger.log("AppVM", "lock: Unlocked -> Locked")
            setLockState(LockState.Locked)
        }
    }

    fun setLockState(state: LockState) {
        lockState.value = state
    }

    fun unlock() {
        AppLogger.log("AppVM", "unlock -> Unlocked")
        setLockState(LockState.Unlocked)
        pinPending.value = false
        // Both timestamps are reset, so the auto-lock timeout counts from this unlock.
        lastActivityMillis = System.currentTimeMillis()
        unlockTimeMillis = System.currentTimeMillis()
        // TON Connect is started on every unlock as well as after onboarding.
        tonConnectManager.start(viewModelScope)
        // Register for push notifications on every unlock.
        PushRegistration.register(getApplication())
        startUpdateCheck()
    }

    /** Checks for an app update; a newer release shows in the update dialog. */
    fun checkForUpdates() = startUpdateCheck()

    /** Once the app is unlocked, asks for the notification permission through [launcher]. */
    fun onLockStateChanged(context: Context, launcher: ActivityResultLauncher<String>) {
        I4.A_2.t(viewModelScope, null, null, RequestNotificationPermissionCoroutine(this, context, c.h_2(launcher), null), 3)
    }

    fun setThemeMode(mode: ThemeMode) {
        viewModelScope.launch { repository.setTheme(mode) }
    }

    fun setLanguage(language: LanguageOption) {
        viewModelScope.launch(block = CurrencyApplyJob(this, language))
    }

    /** A wallet added during onboarding completes it; one added later changes nothing here. */
    fun finishWalletSetup(isRussian: Boolean) {
        if (getLockState() !is LockState.Unlocked) completeOnboarding()
    }

    fun onKeystoneConnected() = finishWalletSetup(isRussian())

    /** The balance service, as the send screens read balances and rates. */
    fun service() = balanceService

    /** The contacts, as the send screens observe them. */
    fun contactStore() = contactDao

    // The address book as the contact screens call it: each change reads the stored contact and
    // writes it back through the contacts DAO.

    /** The contacts table, as the contact screens observe it. */
    val contactRepository get() = contactDao

    /** Stores a new contact with the drafts that hold an address, and gives its id. */
    suspend fun addContact(name: String, drafts: List<app.wallet.ui3.AddressDraft>): String {
        val addresses = drafts.filter { it.address.isNotBlank() }.map { ContactAddress(it.id, it.network.raw, it.address.trim()) }
        val contact = ContactEntity(java.util.UUID.randomUUID().toString(), name).withAddresses(addresses)
        contactDao.insert(contact)
        return contact.id
    }

    private suspend fun editContact(match: (ContactEntity) -> Boolean, edit: (ContactEntity) -> ContactEntity) {
        contactDao.getAll().firstOrNull(match)?.let { contactDao.update(edit(it)) }
    }

    suspend fun renameContact(id: String, name: String) = editContact({ it.id == id }) { it.copy(name = name) }

    /** Adds an address after the contact's others, so its primary address stays first. */
    suspend fun addContactAddress(id: String, network: NetworkKey, address: String) = editContact({ it.id == id }) {
        it.withAddresses(it.addresses + ContactAddress(java.util.UUID.randomUUID().toString(), network.raw, address))
    }

    /** Changes the address with [addressId], in whichever contact holds it. */
    suspend fun updateContactAddress(addressId: String, network: NetworkKey, address: String) =
        editContact({ c -> c.addresses.any { it.id == addressId } }) { c ->
            c.withAddresses(c.addresses.map { if (it.id == addressId) it.copy(network = network.raw, address = address) else it })
        }

    suspend fun deleteContactAddress(id: String, address: ContactAddress) = editContact({ it.id == id }) { c ->
        c.withAddresses(c.addresses.filter { it.id != address.id })
    }

    suspend fun deleteContact(id: String) = contactDao.deleteById(id)

    fun appContext(): Context = getApplication()

    suspend fun createWallet(request: app.wallet.ui3.WalletImportRequest) {
        when (request) {
            is app.wallet.ui3.WalletImportRequest.WatchOnly -> request.addresses.forEach { address ->
                val detected = app.wallet.address.detectAddressChain(address)
                    ?: throw WalletService.WalletServiceException("Unknown address format: $address")
                walletService.createWatchOnlyWallet(address, detected.chain, detected.bitcoinType, request.name)
            }
        }
        finishWalletSetup(isRussian())
    }
}

/** The lock state as Compose state: a composable that reads it follows each change. */
val AppViewModel.lockState: LockState
    get() = getLockState()

val AppViewModel.isRussian: Boolean
    get() = isRussian()
