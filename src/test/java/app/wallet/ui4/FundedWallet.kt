package app.wallet.ui4

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.State
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.core.services.WalletService
import app.briveno.wallet.core.storage.AppDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.network.Ledger
import stubs.network.NetworkStandIns
import standin.AndroidKeyStoreStandIn

/**
 * A wallet restored from [MNEMONIC] and the network stand-in whose state file (the shared one)
 * funds this wallet's addresses in place of its first accounts.
 */
class FundedWallet(app: Application) {
    val wallet: WalletEntity
    val net: NetworkStandIns

    init {
        AndroidKeyStoreStandIn.install()
        SecureItemStore.init(app)
        AppDatabase.instance = null // each test's application gets its own database
        wallet = runBlocking { WalletService(AppDatabase.getInstance(app)).restoreFromMnemonic(MNEMONIC, name = "Main") }
        val state = File("stubs/network/state.json").readText()
            .replace(TON_A, Ledger.tonRaw(wallet.address(Blockchain.TON)))
            .replace("0x7e5f4552091a69125d5dfcb7b8c2659029395bdf", wallet.address(Blockchain.ETHEREUM).lowercase())
            .replace("THDdihQ9T6jSVQBKSMKJrPyiZ3QKC319Gh", wallet.address(Blockchain.TRON))
            .replace("bc1q6rtdgz92n0563ut9jyljdyy57eck0p8x387hyc", wallet.address(Blockchain.BITCOIN))
            .replace("CCTJjF9RUoCwhfy6m95pFoTANnzDhwrmFajU96NBrPpL", wallet.address(Blockchain.SOLANA))
        net = NetworkStandIns(File.createTempFile("state", ".json").apply { writeText(state); deleteOnExit() }).pointAppHere()
    }

    fun close() {
        net.close()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    companion object {
        const val MNEMONIC = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        const val TON_A = "0:0b57050fb500d08fae89988a002a2ffb826adca7929477f08d99c247128bfc06"
        const val TON_B = "0:35c3333d5b9276cb38d94de76754abb394e713596b6e39204cd3748bf2b860bd"
    }
}

/** Runs the main looper until [condition] holds, for up to a minute; a timeout tells [error]'s message. */
fun idleUntil(error: State<String?>, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out; error: ${error.value}" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}
