/*
 * Builds a single-instruction Solana legacy transaction that moves lamports between two accounts,
 * and signs it. sign decodes the keys and the blockhash and writes the message as header, account
 * keys, blockhash and instruction. It signs that message with the Ed25519 key in keyPair and
 * returns the signature count, signature and message as one Base64 string.
 */
package app.wallet.ui4

import android.util.Base64
import app.bitcoin.BitcoinAddressDeriver
import app.codec.Base58Check
import app.briveno.wallet.core.security.SecureMemory
import app.wallet.hd.DerivedKey
import java.io.ByteArrayOutputStream

/**
 * Signs a Solana System Program transfer transaction.
 */
class SolanaTransferSigner(
    private val fromPubkey: String,
    private val toPubkey: String,
    private val lamports: Long,
    private val recentBlockhash: String,
    private val keyPair: DerivedKey
) {
    /**
     * Throws when an address or the blockhash is not valid Base58, and fails a require when a
     * decoded key, the blockhash or the private key is not 32 bytes.
     */
    fun sign(): String {
        val privateKey = keyPair.privateKey

        val fromBytes = Base58Check.decode(fromPubkey) ?: throw Exception("Invalid from address")
        val toBytes = Base58Check.decode(toPubkey) ?: throw Exception("Invalid to address")
        val programIdBytes = Base58Check.decode("11111111111111111111111111111111") ?: throw Exception("Invalid system program")
        val blockhashBytes = Base58Check.decode(recentBlockhash) ?: throw Exception("Invalid blockhash")

        // These checks run before any byte is written, so bad input never yields a partial
        // message.
        require(fromBytes.size == 32) { "From pubkey must be 32 bytes" }
        require(toBytes.size == 32) { "To pubkey must be 32 bytes" }
        require(blockhashBytes.size == 32) { "Blockhash must be 32 bytes" }

        val messageBuffer = ByteArrayOutputStream()

        // Header: 1 required signature, 0 read-only signed, 1 read-only unsigned account
        messageBuffer.write(1)
        messageBuffer.write(0)
        // The header makes account 0 the sole signer and the last account, the program, read-only,
        // so it relies on the key order written below.
        messageBuffer.write(1)

        BitcoinAddressDeriver.writeCompactLength(messageBuffer, 3)

        // This key order sets the indices used later: 0 is the sender, 1 the recipient and 2 the
        // program.
        messageBuffer.write(fromBytes)
        messageBuffer.write(toBytes)
        messageBuffer.write(programIdBytes)

        messageBuffer.write(blockhashBytes)

        // One instruction, executed by the account at index 2 (system program)
        BitcoinAddressDeriver.writeCompactLength(messageBuffer, 1)

        messageBuffer.write(2)

        val accounts = byteArrayOf(0, 1)
        BitcoinAddressDeriver.writeCompactLength(messageBuffer, accounts.size)
        messageBuffer.write(accounts)

        // Transfer instruction (index 2 as little-endian u32) followed by the lamports as little-endian u64
        val instructionData = ByteArrayOutputStream().apply {
            write(2.toByte().toInt())
            write(0.toByte().toInt())
            write(0.toByte().toInt())
            write(0.toByte().toInt())
            for (i in 0..7) {
                // Writes one byte per step, lowest first: 1,000,000 (0x0F4240) gives 40 42 0F 00
                // 00 00 00 00, and a negative amount is written in two's complement.
                write((lamports shr (i * 8) and 0xFF).toInt())
            }
        }.toByteArray()

        // The data is always 12 bytes: 4 for the instruction index and 8 for the amount.
        BitcoinAddressDeriver.writeCompactLength(messageBuffer, instructionData.size)
        messageBuffer.write(instructionData)

        val serializedMessage = messageBuffer.toByteArray()

        // Ed25519PrivateKeyParameters reads exactly 32 bytes from offset 0, so a seed of any other
        // length is refused here.
        require(privateKey.size == 32) { "Invalid private key length: expected 32 bytes, got ${privateKey.size}" }

        val seedBefore = privateKey.copyOf()

        val ed25519Key = org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters(privateKey, 0)
        val keyBytes = ed25519Key.generatePublicKey().encoded

        val signatureEngine = org.bouncycastle.crypto.signers.Ed25519Signer()
        signatureEngine.init(true, ed25519Key)
        signatureEngine.update(serializedMessage, 0, serializedMessage.size)
        // The 64-byte Ed25519 signature covers the whole serialized message, so any change to the
        // bytes above invalidates it.
        val signature = signatureEngine.generateSignature()

        SecureMemory.zeroize(seedBefore)

        val fullTransaction = ByteArrayOutputStream()
        BitcoinAddressDeriver.writeCompactLength(fullTransaction, 1)
        fullTransaction.write(signature)
        fullTransaction.write(serializedMessage)

        return Base64.encodeToString(fullTransaction.toByteArray(), Base64.NO_WRAP)
    }
}
