package app.wallet.hd

/**
 * The BIP-39 English word list, 2048 words in index order. The list ships as the resource
 * english.txt beside this class, as published with the BIP-39 standard.
 */
object WordList {
    private val words: List<String> by lazy {
        WordList::class.java.getResourceAsStream("english.txt")!!
            .bufferedReader(Charsets.UTF_8).use { it.readLines() }
            .filter { it.isNotBlank() }
            .also { check(it.size == 2048) { "BIP-39 word list must hold 2048 words" } }
    }

    fun words(): List<String> = words
}
