package app.wallet.crypto

import app.wallet.hd.WordList

object WalletBlake2bUtils {
    /** The BIP-39 English word list. */
    @JvmStatic
    fun getWordList(): List<String> = WordList.words()
}
