/*
 * Computes the segwit v0 (BIP143) signature hash for one input and returns the double SHA-256 of
 * its preimage. The preimage holds the version, then hashes of every input's outpoint, every
 * input's sequence and every output. Between those hashes come the signed input's own outpoint,
 * script code, amount and sequence, and the preimage ends with locktime and hash type. The inputs
 * and outputs passed in must be in the same order as in the transaction later serialized, or the
 * signature will not verify.
 */
package wallet.tx

import app.wallet.ui2.AppUiUtils

import java.io.ByteArrayOutputStream
import java.security.MessageDigest

object SighashBuilder {

    /**
     * Builds the segwit v0 signature hash preimage for one input and returns its double SHA-256.
     */
    fun computeSighash(
        inputs: ArrayList<InputOutpoint>,
        outputs: ArrayList<OutputData>,
        inputIndex: Int,
        scriptCode: ByteArray,
        amount: Long
    ): ByteArray {
        val out = ByteArrayOutputStream(256)

        // version 2 as little-endian uint32
        val version = 2L
        // Example: version 2 becomes bytes 02 00 00 00, with each byte masked after shifting.
        out.write((version and 0xFFL).toInt())
        out.write(((version shr 8) and 0xFFL).toInt())
        out.write(((version shr 16) and 0xFFL).toInt())
        out.write(((version shr 24) and 0xFFL).toInt())

        val prevoutsBuf = ByteArrayOutputStream()
        for (inp in inputs) {
            // Txids are hex in display order, and reversing gives the byte order used inside
            // transactions.
            prevoutsBuf.write(AppUiUtils.reverseBytes(AppUiUtils.hexToBytes(inp.txid)))
            AppUiUtils.writeIntLE(prevoutsBuf, inp.vout.toLong())
        }
        val sha256 = MessageDigest.getInstance("SHA-256")
        // This is hashPrevouts; one digest instance can be reused because digest() resets it.
        val prevoutsHash = sha256.digest(sha256.digest(prevoutsBuf.toByteArray()))
        out.write(prevoutsHash)

        val sequenceBuf = ByteArrayOutputStream()
        for (inp in inputs) {
            // sequence as little-endian uint32
            val sequence = inp.sequence
            sequenceBuf.write((sequence and 0xFFL).toInt())
            sequenceBuf.write(((sequence shr 8) and 0xFFL).toInt())
            sequenceBuf.write(((sequence shr 16) and 0xFFL).toInt())
            sequenceBuf.write(((sequence shr 24) and 0xFFL).toInt())
        }
        // hashSequence commits to every input's sequence, so changing any sequence afterwards
        // invalidates this hash.
        val sequencesHash = AppUiUtils.doubleSha256(sequenceBuf.toByteArray())
        out.write(sequencesHash)

        // inputIndex must be a valid index into inputs, otherwise this throws
        // IndexOutOfBoundsException.
        out.write(AppUiUtils.reverseBytes(AppUiUtils.hexToBytes(inputs[inputIndex].txid)))
        AppUiUtils.writeIntLE(out, inputs[inputIndex].vout.toLong())
        AppUiUtils.writeLengthPrefixed(out, scriptCode)
        // Segwit commits to the value of the output being spent, so amount must be exact.
        AppUiUtils.writeLongLE(out, amount)
        AppUiUtils.writeIntLE(out, inputs[inputIndex].sequence)

        val outputsBuf = ByteArrayOutputStream()
        for (outp in outputs) {
            AppUiUtils.writeLongLE(outputsBuf, outp.value)
            AppUiUtils.writeLengthPrefixed(outputsBuf, outp.scriptPubKey)
        }
        val outputsHash = AppUiUtils.doubleSha256(outputsBuf.toByteArray())
        out.write(outputsHash)

        // locktime and sighash type
        AppUiUtils.writeIntLE(out, 0)
        // Locktime 0 must match the serialized transaction; hash type 1 is SIGHASH_ALL, committing
        // to all inputs and outputs.
        AppUiUtils.writeIntLE(out, 1)

        val preimage = out.toByteArray()
        return AppUiUtils.doubleSha256(preimage)
    }
}
