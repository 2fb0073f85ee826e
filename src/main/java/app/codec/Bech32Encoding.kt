package app.codec

/** The two checksum variants: Bech32 (BIP-173, segwit v0) and Bech32m (BIP-350, v1 and above). */
enum class Bech32Encoding(val checksumConstant: Int) {
    BECH32(1),
    BECH32M(0x2bc830a3),
}
