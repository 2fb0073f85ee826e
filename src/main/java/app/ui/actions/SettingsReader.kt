/*
 * Converts each value from an upstream flow into one value for the wrapped collector, choosing the
 * conversion by the integer tag fixed at construction. Each emit casts the incoming value to the
 * type its tag expects, and a value of another type fails there with a ClassCastException. Most
 * tags read one preference key with a fallback default, some map a stored string to an enum entry,
 * one unwraps a DataStore state, and the last two turn a packed size into a RoundedShape. Tags 0
 * through 18 each have their own branch, and every other tag goes to the DpSize branch.
 */
package app.ui.actions

import app.datastore.DataStoreEmpty
import app.datastore.DataStoreError
import app.datastore.DataStoreFailure
import app.datastore.DataStoreState
import app.datastore.DataStoreValue
import app.datastore.PreferencesSnapshot
import app.datastore.get
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NFTCategory
import app.briveno.wallet.core.models.WalletEntity
import errors.BugException
import app.ui.shape.CornerSizeValue
import app.ui.shape.RoundedShape
import app.ui.shape.ShapeDefaults
import app.ui.units.DensityConverter
import app.ui.units.DpSize
import app.ui.utils.AppUtils
import app.wallet.query.CategoryOption
import app.wallet.query.LanguageOption
import app.wallet.query.NetworkOption
import app.wallet.query.RefreshInterval
import app.wallet.query.SettingsKeys
import kotlinx.coroutines.flow.FlowCollector

/**
 * The only state is the two constructor fields. Each emit forwards at most one value: the shape
 * branches can forward nothing, and the DataStore branch can throw instead.
 */
internal class SettingsReader(
    @JvmField val downstream: FlowCollector<Any>,
    @JvmField val tag: Int
) : FlowCollector<Any> {

    /**
     * The call suspends for as long as downstream.emit does, so a slow collector downstream also
     * slows the producer feeding this reader.
     */
    override suspend fun emit(value: Any) {
        when (tag) {
            // 0 — wallet entities → set of ids
            0 -> {
                // Duplicate ids collapse into one entry of the set, and an empty list emits an
                // empty set.
                val addresses = (value as List<WalletEntity>).map { it.id }.toSet()
                downstream.emit(addresses)
            }

            // 1 — userTheme
            1 -> {
                val prefs = value as PreferencesSnapshot
                // A missing key reads as "light". Any string that matches no NetworkOption value,
                // whether stored or the default, yields SYSTEM.
                val raw = prefs[SettingsKeys.userTheme] ?: "light"
                val mapped = NetworkOption.entries.firstOrNull { it.value == raw }
                    ?: NetworkOption.SYSTEM
                downstream.emit(mapped)
            }

            // 2 — screenshotProtectionEnabled
            2 -> {
                val prefs = value as PreferencesSnapshot
                // An unset key reads as true, so protection is on until it is turned off.
                val result = prefs[SettingsKeys.screenshotProtectionEnabled] ?: true
                downstream.emit(result)
            }

            // 3 — visibleBlockchains → Set<Blockchain>
            3 -> {
                val prefs = value as PreferencesSnapshot
                val raw = prefs[SettingsKeys.visibleBlockchains]
                // A missing or empty stored set means every blockchain. Unknown strings are
                // dropped by mapNotNull, and if none are left the result falls back to every entry
                // again, so an empty set is never emitted.
                val result = if (raw.isNullOrEmpty()) {
                    Blockchain.entries.toSet()
                } else {
                    raw.mapNotNull { str ->
                        Blockchain.fromRawValue(str)
                    }.toSet().ifEmpty { Blockchain.entries.toSet() }
                }
                downstream.emit(result)
            }

            // 4 — blockchainOrder → List<Blockchain>
            4 -> {
                val prefs = value as PreferencesSnapshot
                val raw = prefs[SettingsKeys.blockchainOrder]
                val order = if (raw.isNullOrEmpty()) {
                    Blockchain.entries.toList()
                } else {
                    // The order is stored as one comma-separated string. Parts are trimmed before
                    // lookup, so "A, B" parses like "A,B", and unrecognized names are skipped.
                    val known = raw.split(",").mapNotNull { str ->
                        Blockchain.fromRawValue(str.trim())
                    }
                    // Recognized entries keep their stored order, and the ones not mentioned
                    // follow in declaration order, so every blockchain appears. With entries [A,
                    // B, C] and the stored string "C,X", the result is [C, A, B]. A name repeated
                    // in the string stays repeated.
                    if (known.isEmpty()) Blockchain.entries.toList()
                    else known + Blockchain.entries.filter { it !in known }
                }
                downstream.emit(order)
            }

            // 5 — nftSortMode
            5 -> {
                val prefs = value as PreferencesSnapshot
                // An unset key or a string that matches no value falls back to BY_CATEGORY.
                val raw = prefs[SettingsKeys.nftSortMode] ?: "byCategory"
                val result = CategoryOption.entries.firstOrNull { it.value == raw }
                    ?: CategoryOption.BY_CATEGORY
                downstream.emit(result)
            }

            // 6 — visibleNftCategories → Set<NFTCategory>
            6 -> {
                val prefs = value as PreferencesSnapshot
                val raw = prefs[SettingsKeys.visibleNftCategories]
                // This follows the same rules as visibleBlockchains: a missing, empty or fully
                // unrecognized set yields every NFTCategory entry.
                val result = if (raw.isNullOrEmpty()) {
                    NFTCategory.entries.toSet()
                } else {
                    raw.mapNotNull { str ->
                        NFTCategory.fromRawValue(str)
                    }.toSet().ifEmpty { NFTCategory.entries.toSet() }
                }
                downstream.emit(result)
            }

            // 7 — nftCategoryOrder → List<NFTCategory>
            7 -> {
                val prefs = value as PreferencesSnapshot
                val raw = prefs[SettingsKeys.nftCategoryOrder]
                val order = if (raw.isNullOrEmpty()) {
                    // The fallback here is NFTCategory.defaultOrder, not declaration order.
                    // Categories appended after the stored ones still follow declaration order.
                    NFTCategory.defaultOrder
                } else {
                    val known = raw.split(",").mapNotNull { str ->
                        NFTCategory.fromRawValue(str.trim())
                    }
                    if (known.isEmpty()) NFTCategory.defaultOrder
                    else known + NFTCategory.entries.filter { it !in known }
                }
                downstream.emit(order)
            }

            // 8 — bitcoinAddressType
            8 -> {
                val prefs = value as PreferencesSnapshot
                // The format string is emitted as stored, without mapping to an enum. It defaults
                // to "nativeSegwit" when unset.
                val result = prefs[SettingsKeys.btcAddressFormat] ?: "nativeSegwit"
                downstream.emit(result)
            }

            // 9 — isAppLockEnabled
            9 -> {
                val prefs = value as PreferencesSnapshot
                // An unset key reads as true, so the lock is on by default.
                val result = prefs[SettingsKeys.appLockEnabled] ?: true
                downstream.emit(result)
            }

            // 10 — appLanguage
            10 -> {
                val prefs = value as PreferencesSnapshot
                val raw = prefs[SettingsKeys.userLanguage] ?: "en"
                // The match is on code, not value. Any unknown code yields EN.
                val result = LanguageOption.entries.firstOrNull { it.code == raw }
                    ?: LanguageOption.EN
                downstream.emit(result)
            }

            // 11 — autoLockTimeout
            11 -> {
                val prefs = value as PreferencesSnapshot
                // The stored seconds must equal an entry's value exactly. A number with no exact
                // match falls back to ONE_MINUTE, not to the nearest entry.
                val seconds = prefs[SettingsKeys.autoLockTimeout] ?: 60
                val result = RefreshInterval.entries.firstOrNull { it.value == seconds }
                    ?: RefreshInterval.ONE_MINUTE
                downstream.emit(result)
            }

            // 12 — isBiometricEnabled
            12 -> {
                val prefs = value as PreferencesSnapshot
                // Among the boolean settings here, this is the only one that defaults to false
                // when unset.
                val result = prefs[SettingsKeys.biometricEnabled] ?: false
                downstream.emit(result)
            }

            // 13 — isTxConfirmEnabled
            13 -> {
                val prefs = value as PreferencesSnapshot
                val result = prefs[SettingsKeys.requireAuthForTx] ?: true
                downstream.emit(result)
            }

            // 14 — isWipeOnFailEnabled
            14 -> {
                val prefs = value as PreferencesSnapshot
                // An unset key reads as true.
                val result = prefs[SettingsKeys.wipeAfterFifteenFails] ?: true
                downstream.emit(result)
            }

            // 15 — isNotificationsEnabled
            15 -> {
                val prefs = value as PreferencesSnapshot
                val result = prefs[SettingsKeys.notificationsEnabled] ?: true
                downstream.emit(result)
            }

            // 16 — isNotifyTxEnabled
            16 -> {
                val prefs = value as PreferencesSnapshot
                val result = prefs[SettingsKeys.notifyTransactions] ?: true
                downstream.emit(result)
            }

            // 17 — unwraps a DataStore state into its value
            17 -> {
                // An error state rethrows its stored error, which ends the flow with that
                // exception. Only a value state reaches downstream. Empty and failure states throw
                // IllegalStateException, and any other subtype throws BugException.
                when (val state = value as DataStoreState<*>) {
                    is DataStoreError -> throw state.error
                    is DataStoreValue -> downstream.emit(state.value)
                    is DataStoreEmpty, is DataStoreFailure -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw BugException(0)
                }
            }

            // 18 — DensityConverter size → RoundedShape
            18 -> {
                val packed = (value as DensityConverter).packed
                // The whole packed Long is compared, not its parts, so only that exact bit pattern
                // emits UNSPECIFIED.
                val shape: RoundedShape? = if (packed == 9205357640488583168L) { // unspecified size
                    RoundedShape.UNSPECIFIED
                } else if (DensityConverter.widthDp(packed) >= 0.5f && DensityConverter.heightDp(packed) >= 0.5f) {
                    // A dimension below 0.5 dp gives null, so nothing is emitted. For example,
                    // width 0.4 dp with height 20 dp emits nothing. An infinite dimension takes
                    // the default corner size, and a finite one is rounded by
                    // AppUtils.roundFloatToInt.
                    RoundedShape(
                        if (DensityConverter.widthDp(packed).isInfinite() || DensityConverter.widthDp(packed).isNaN()) ShapeDefaults.defaultCornerSize
                        else CornerSizeValue(AppUtils.roundFloatToInt(DensityConverter.widthDp(packed))),
                        if (DensityConverter.heightDp(packed).isInfinite() || DensityConverter.heightDp(packed).isNaN()) ShapeDefaults.defaultCornerSize
                        else CornerSizeValue(AppUtils.roundFloatToInt(DensityConverter.heightDp(packed)))
                    )
                } else null
                // A null shape is skipped, so a size that is too small produces no emission and no
                // error.
                shape?.let { downstream.emit(it) }
            }

            // other tags — DpSize → RoundedShape
            else -> {
                val packed = (value as DpSize).packed
                // Unlike tag 18, there is no 0.5 dp minimum and no rounding: finite dimensions go
                // straight to CornerSizeValue. An unspecified size emits nothing here, whereas tag
                // 18 emits UNSPECIFIED for its sentinel.
                val shape: RoundedShape? = if (!DpSize.isUnspecified(packed)) {
                    RoundedShape(
                        if (!DpSize.hasFiniteWidth(packed)) ShapeDefaults.defaultCornerSize
                        else CornerSizeValue(DpSize.width(packed)),
                        if (!DpSize.hasFiniteHeight(packed)) ShapeDefaults.defaultCornerSize
                        else CornerSizeValue(DpSize.height(packed))
                    )
                } else null
                // Nothing is forwarded when the size was unspecified.
                shape?.let { downstream.emit(it) }
            }
        }
    }
}
