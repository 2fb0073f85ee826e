/*
 * Selects coins, serializes unsigned and signed transactions, and DER-encodes signatures.
 * selectUtxos picks coins smallest-first against a size-based fee estimate. serializeUnsignedTx
 * and buildSignedTransaction both write version 2, inputs with sequence 0xFFFFFFFF, the outputs
 * and locktime 0, the same version and locktime SighashBuilder hashes. buildSignedTransaction also
 * adds the segwit marker, flag and witness stacks, then derives the txid from the witness-stripped
 * bytes.
 */
package wallet.tx

import app.briveno.wallet.core.services.BitcoinClient.UTXO

import com.google.crypto.tink.shaded.protobuf.o0

import ethereum.tx.TxSigning

import app.wallet.ui2.AppUiUtils

import java.io.ByteArrayOutputStream

/**
 * Bitcoin transaction building, UTXO selection, and signing helpers.
 */
object TxBuilder {

    /**
     * Orders UTXOs by ascending value for selectUtxos.
     */
    private class ValueComparator : Comparator<UTXO> {
        override fun compare(a: UTXO, b: UTXO): Int =
            a.value.compareTo(b.value)
    }

    /** Signs the hash and encodes (r, s) as a DER sequence. */
    fun derSignature(sighash: ByteArray, privateKey: ByteArray): ByteArray {
        // The body length is written as one byte, so r and s together must stay under 128 bytes;
        // only the DER sequence is returned, with no hash-type byte after it.
        val sig = TxSigning.sign(sighash, privateKey)
        val rBytes = sig.r.toByteArray()
        val sBytes = sig.s.toByteArray()
        val out = ByteArrayOutputStream()
        out.write(0x30)
        out.write(2 + rBytes.size + 2 + sBytes.size)
        out.write(0x02)
        out.write(rBytes.size)
        out.write(rBytes)
        out.write(0x02)
        out.write(sBytes.size)
        out.write(sBytes)
        return out.toByteArray()
    }

    /**
     * Per-input vbyte estimates by script type, used by selectUtxos.
     */
    fun inputVsize(type: ScriptType): Int = when (type) {
        ScriptType.P2PKH -> 148
        ScriptType.P2SH_P2WPKH -> 91
        ScriptType.P2WPKH -> 68
        ScriptType.TAPROOT -> 58
    }

    /**
     * Per-output vbyte estimates; selectUtxos counts two outputs of the sender's own type.
     */
    fun outputVsize(type: ScriptType): Int = when (type) {
        ScriptType.P2PKH -> 34
        ScriptType.P2SH_P2WPKH -> 32
        ScriptType.P2WPKH -> 31
        ScriptType.TAPROOT -> 43
    }

    /**
     * Adds UTXOs smallest-first until they cover targetValue plus the estimated fee; returns null
     * for an empty list or when all UTXOs together fall short.
     */
    fun selectUtxos(
        utxos: List<UTXO>,
        targetValue: Long,
        feeRate: Int,
        scriptType: ScriptType
    ): SelectedUTXOs? {
        val sorted = utxos.sortedWith(ValueComparator())
        val selected = ArrayList<UTXO>()
        var totalInput = 0L
        // Change below this many satoshis is not created.
        val dustThreshold = if (scriptType == ScriptType.P2PKH) 546L else 294L

        for (utxo in sorted) {
            selected.add(utxo)
            totalInput += utxo.value

            val inputSize = inputVsize(scriptType)
            val outputSize = outputVsize(scriptType)
            // Inputs plus 11 vbytes of overhead plus two outputs (recipient and change). Example:
            // one P2WPKH input at feeRate 2 gives 68 + 11 + 62 = 141 vbytes, so the fee is 282.
            val estimatedVsize = selected.size * inputSize + 11 + outputSize * 2
            val estimatedFee = (estimatedVsize * feeRate).toLong()
            val change = totalInput - targetValue - estimatedFee

            if (change >= 0) {
                // change below the dust threshold is added to the fee
                val actualChange = if (change < dustThreshold) 0L else change
                val actualFee = if (change < dustThreshold) estimatedFee + change else estimatedFee

                return SelectedUTXOs(selected, totalInput, actualFee, actualChange)
            }
        }

        return null
    }

    /**
     * Writes the transaction without marker, flag or witness, with an empty scriptSig on every
     * input.
     */
    fun serializeUnsignedTx(
        utxos: List<UTXO>,
        outputs: ArrayList<OutputData>
    ): ByteArray {
        val out = ByteArrayOutputStream()
        AppUiUtils.writeIntLE(out, 2)
        AppUiUtils.writeVarInt(out, utxos.size.toLong())
        for (utxo in utxos) {
            out.write(AppUiUtils.reverseBytes(AppUiUtils.hexToBytes(utxo.txid)))
            AppUiUtils.writeIntLE(out, utxo.vout.toLong())
            AppUiUtils.writeVarInt(out, 0)
            // Every input gets sequence 0xFFFFFFFF, whatever sequence was hashed for signing.
            AppUiUtils.writeIntLE(out, 0xFFFFFFFFL)
        }
        AppUiUtils.writeVarInt(out, outputs.size.toLong())
        for (output in outputs) {
            AppUiUtils.writeLongLE(out, output.value)
            AppUiUtils.writeLengthPrefixed(out, output.scriptPubKey)
        }
        // locktime
        out.write(0); out.write(0); out.write(0); out.write(0)
        return out.toByteArray()
    }

    /**
     * Needs one signature per UTXO, in the same order, because the witness stacks are written in
     * signature order and the two counts are not compared.
     */
    fun buildSignedTransaction(
        utxos: List<UTXO>,
        outputs: ArrayList<OutputData>,
        signatures: ArrayList<ByteArray>,
        pubKey: ByteArray,
        scriptType: ScriptType,
        redeemScript: ByteArray?
    ): SignedTransaction {
        val out = ByteArrayOutputStream()

        AppUiUtils.writeIntLE(out, 2)

        // segwit marker and flag
        out.write(0x00)
        out.write(0x01)

        AppUiUtils.writeVarInt(out, utxos.size.toLong())
        for (utxo in utxos) {
            out.write(AppUiUtils.reverseBytes(AppUiUtils.hexToBytes(utxo.txid)))
            AppUiUtils.writeIntLE(out, utxo.vout.toLong())

            if (scriptType == ScriptType.P2SH_P2WPKH && redeemScript != null) {
                val scriptBuf = ByteArrayOutputStream()
                // The inner prefix makes a push of the redeem script; the outer prefix is the
                // scriptSig length.
                AppUiUtils.writeLengthPrefixed(scriptBuf, redeemScript)
                AppUiUtils.writeLengthPrefixed(out, scriptBuf.toByteArray())
            } else {
                // Native segwit inputs, or P2SH_P2WPKH without a redeemScript, get an empty
                // scriptSig.
                AppUiUtils.writeVarInt(out, 0)
            }

            AppUiUtils.writeIntLE(out, 0xFFFFFFFFL)
        }

        AppUiUtils.writeVarInt(out, outputs.size.toLong())
        for (output in outputs) {
            AppUiUtils.writeLongLE(out, output.value)
            AppUiUtils.writeLengthPrefixed(out, output.scriptPubKey)
        }

        // Marks where witness data begins, so it can be cut out for the txid below.
        val witnessStart = out.size()
        // witness: signature and public key
        for (sig in signatures) {
            // Each witness stack has two items: the signature, then the public key.
            AppUiUtils.writeVarInt(out, 2)
            AppUiUtils.writeLengthPrefixed(out, sig)
            AppUiUtils.writeLengthPrefixed(out, pubKey)
        }

        // locktime
        AppUiUtils.writeIntLE(out, 0)

        val txBytes = out.toByteArray()
        // The txid hashes version, inputs, outputs and locktime, skipping bytes 4 and 5 (marker
        // and flag) and the witness; it is then reversed to display order.
        val baseTx = txBytes.copyOfRange(0, 4) + txBytes.copyOfRange(6, witnessStart) +
            txBytes.copyOfRange(txBytes.size - 4, txBytes.size)
        val txid = AppUiUtils.reverseBytes(AppUiUtils.doubleSha256(baseTx))
        val txidHex = o0.g0(txid)

        // The fee is the input total minus the output total, and it is negative if the outputs
        // exceed the inputs.
        val totalInput = utxos.sumOf { it.value }
        val totalOutput = outputs.sumOf { it.value }
        return SignedTransaction(
            o0.g0(txBytes),
            txidHex,
            totalInput - totalOutput
        )
    }

}
