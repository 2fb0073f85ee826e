package crypto

/** A key, address or encoding operation that failed; [code] tells the kind where a caller gives one. */
class CryptoException @JvmOverloads constructor(message: String, val code: Int = 0) : Exception(message)
