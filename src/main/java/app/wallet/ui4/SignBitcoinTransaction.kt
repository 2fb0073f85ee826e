/*
 * Builds and signs a version-2 Bitcoin transaction that pays amtSat to the recipient and, when the
 * selected coins leave positive change, adds a second output to the change address. The script
 * type picks one of four signing paths. Legacy P2PKH builds its own per-input preimage and raw
 * transaction. The two SegWit v0 paths get digests from SighashBuilder and leave serialization to
 * TxBuilder. Taproot tweaks the key and makes Schnorr signatures over a hand-built key-path
 * sighash. The P2PKH and Taproot paths fill the SignedTransaction with the encoded raw bytes, the
 * txid and inputs minus outputs.
 */
package app.wallet.ui4

import app.wallet.hd.KeyHolder
import app.wallet.hd.PrivateKeyDerivation
import com.google.crypto.tink.shaded.protobuf.o0
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import wallet.tx.InputOutpoint
import wallet.tx.ScriptType
import wallet.tx.Secp256k1
import wallet.tx.SelectedUTXOs as SelectedUtxos
import wallet.tx.SighashBuilder
import wallet.tx.SignedTransaction
import wallet.tx.TaprootInput
import wallet.tx.TxBuilder
import wallet.tx.OutputData as TxOutput
import app.wallet.ui2.AppUiUtils.doubleSha256
import app.wallet.ui2.AppUiUtils.hexToBytes
import app.wallet.ui2.AppUiUtils.reverseBytes
import app.wallet.ui2.AppUiUtils.writeIntLE
import app.wallet.ui2.AppUiUtils.writeLengthPrefixed
import app.wallet.ui2.AppUiUtils.writeLongLE
import app.wallet.ui2.AppUiUtils.writeVarInt
import bitcoin.BitcoinAddressType
import z.BitcoinAddressDeriver.deriveFromPrivateKey as deriveAddress

/**
 * Every input is signed with the one private key in key, so the selected UTXOs are expected to be
 * locked to that key under the given scriptType. Output order is fixed: the recipient comes first
 * and change, if any, second.
 */
internal fun signBitcoinTransaction(
    selectedUtxos: SelectedUtxos,
    recipientAddress: String,
    amtSat: Long,
    changeAddress: String,
    key: KeyHolder,
    scriptType: ScriptType
): SignedTransaction {
    val priv = key.privateKey
    val selected = selectedUtxos.utxos
    val toScript = decodeAddressToBytes(recipientAddress)
    val changeAmt = selectedUtxos.change
    // The change script is decoded only for positive change. Zero change gives a one-output
    // transaction, e.g. change 0 leaves outputs as just the recipient.
    val changeScript = if (changeAmt > 0L) decodeAddressToBytes(changeAddress) else null
    val outputs = ArrayList<TxOutput>()
    outputs.add(TxOutput(amtSat, toScript))
    if (changeAmt > 0L && changeScript != null) {
        outputs.add(TxOutput(changeAmt, changeScript))
    }
    return when (scriptType) {
        ScriptType.P2PKH -> {
            val pubKey = PrivateKeyDerivation.compressedPublicKey(priv)
            val scriptCode = p2pkhScript(hash160(pubKey))
            val sigScripts = ArrayList<ByteArray>()
            // Legacy sighash: only the input being signed carries the script code
            for (inputIdx in 0 until selected.size) {
                // The whole preimage is rebuilt for each input, so n inputs means n full
                // serializations. Every other input gets an empty script, written as varint 0.
                val baos = ByteArrayOutputStream()
                writeIntLE(baos, 2L)
                writeVarInt(baos, selected.size.toLong())
                for (i in 0 until selected.size) {
                    baos.write(reverseBytes(hexToBytes(selected[i].txid)))
                    writeIntLE(baos, selected[i].vout.toLong())
                    if (inputIdx == i) {
                        writeLengthPrefixed(baos, scriptCode)
                    } else {
                        writeVarInt(baos, 0L)
                    }
                    writeIntLE(baos, 4294967295L)
                }
                writeVarInt(baos, outputs.size.toLong())
                for (out in outputs) {
                    writeLongLE(baos, out.value)
                    writeLengthPrefixed(baos, out.scriptPubKey)
                }
                // Locktime 0 is followed by the 4-byte sighash type 1. This must agree with the
                // byte 1 appended to each DER signature below, or the signatures will not verify.
                writeIntLE(baos, 0L)
                writeIntLE(baos, 1L)
                val preImage = baos.toByteArray()
                val hash = doubleSha256(preImage)
                val sig = TxBuilder.derSignature(hash, priv)
                sigScripts.add(sig + byteArrayOf(1))
            }
            // The final serialization repeats the same input and output layout. Each scriptSig
            // holds the length-prefixed signature-plus-type and then the compressed public key,
            // and the trailing sighash type is dropped.
            val finalBaos = ByteArrayOutputStream()
            writeIntLE(finalBaos, 2L)
            writeVarInt(finalBaos, selected.size.toLong())
            for (i2 in 0 until selected.size) {
                finalBaos.write(reverseBytes(hexToBytes(selected[i2].txid)))
                writeIntLE(finalBaos, selected[i2].vout.toLong())
                val scriptSigBuf = ByteArrayOutputStream()
                writeLengthPrefixed(scriptSigBuf, sigScripts[i2])
                writeLengthPrefixed(scriptSigBuf, pubKey)
                writeLengthPrefixed(finalBaos, scriptSigBuf.toByteArray())
                writeIntLE(finalBaos, 4294967295L)
            }
            writeVarInt(finalBaos, outputs.size.toLong())
            for (out2 in outputs) {
                writeLongLE(finalBaos, out2.value)
                writeLengthPrefixed(finalBaos, out2.scriptPubKey)
            }
            writeIntLE(finalBaos, 0L)
            val rawBytes = finalBaos.toByteArray()
            // With no witness data, the double SHA-256 of the raw bytes is the txid. It is
            // byte-reversed into the usual display order.
            val txidHex = o0.g0(reverseBytes(doubleSha256(rawBytes)))
            val totalInput = selected.sumOf { it.value }
            val totalOutput = outputs.sumOf { it.value }
            // The fee is implied as inputs minus outputs. For example, inputs of 100000 and
            // outputs of 90000 and 9000 give a fee of 1000.
            SignedTransaction(o0.g0(rawBytes), txidHex, totalInput - totalOutput)
        }
        ScriptType.P2SH_P2WPKH -> {
            val pubKey = PrivateKeyDerivation.compressedPublicKey(priv)
            val pubKeyHash2 = hash160(pubKey)
            // SegWit v0 key-hash spends are signed against the P2PKH-form script of the same key
            // hash.
            val scriptCode = p2pkhScript(pubKeyHash2)
            // The redeem script is byte 0, length byte 20 and the 20-byte key hash. Its hash must
            // match the P2SH address that the inputs pay to.
            val redeemScriptBytes = byteArrayOf(0, 20) + pubKeyHash2
            val inputOutpoints = ArrayList<InputOutpoint>(selected.size)
            for (u in selected) {
                inputOutpoints.add(InputOutpoint(u.txid, u.vout))
            }
            val scriptSigs2 = ArrayList<ByteArray>(selected.size)
            var i3 = 0
            for (u2 in selected) {
                // Each digest needs the spent input's own value, and i3 keeps the index aligned
                // with inputOutpoints and outputs.
                val hash2 = SighashBuilder.computeSighash(inputOutpoints, outputs, i3, scriptCode, u2.value)
                val sig2 = TxBuilder.derSignature(hash2, priv)
                val signature = sig2 + byteArrayOf(1)
                scriptSigs2.add(signature)
                i3++
            }
            TxBuilder.buildSignedTransaction(selected, outputs, scriptSigs2, pubKey, ScriptType.P2SH_P2WPKH, redeemScriptBytes)
        }
        ScriptType.P2WPKH -> {
            val pubKey = PrivateKeyDerivation.compressedPublicKey(priv)
            val scriptCode = p2pkhScript(hash160(pubKey))
            val inputOutpoints2 = ArrayList<InputOutpoint>(selected.size)
            for (u3 in selected) {
                inputOutpoints2.add(InputOutpoint(u3.txid, u3.vout))
            }
            val scriptSigs3 = ArrayList<ByteArray>(selected.size)
            var i4 = 0
            for (u4 in selected) {
                val hash3 = SighashBuilder.computeSighash(inputOutpoints2, outputs, i4, scriptCode, u4.value)
                val sig3 = TxBuilder.derSignature(hash3, priv)
                val signature2 = sig3 + byteArrayOf(1)
                scriptSigs3.add(signature2)
                i4++
            }
            // Unlike the wrapped path, no redeem script is passed for native SegWit.
            TxBuilder.buildSignedTransaction(selected, outputs, scriptSigs3, pubKey, ScriptType.P2WPKH, null)
        }
        ScriptType.TAPROOT -> {
            // Key-path tweak of the private key with the x-only internal key
            val n = Secp256k1.order
            val d = BigInteger(1, priv)
            val P = Secp256k1.G.multiply(d).normalize()
            // If the internal point has odd Y, the key is negated so that it matches the even-Y
            // x-only key. The tweak is then added to this adjusted key.
            var dPrime = if (P.getAffineYCoord().toBigInteger().testBit(0)) n.subtract(d) else d
            val xOnly = Secp256k1.toBytes32(P.getAffineXCoord().toBigInteger())
            // This is a tagged hash, SHA256(tagHash || tagHash || xOnly), with no script tree, so
            // the tweak commits only to the internal key.
            val tapTweakMd = MessageDigest.getInstance("SHA-256")
            val tagBytes = "TapTweak".toByteArray(Charsets.UTF_8)
            val tagHash = tapTweakMd.digest(tagBytes)
            tapTweakMd.reset()
            tapTweakMd.update(tagHash)
            tapTweakMd.update(tagHash)
            tapTweakMd.update(xOnly)
            val tapTweakHash = tapTweakMd.digest()
            val t = BigInteger(1, tapTweakHash)
            // The tweaked key is (dPrime + t) mod n. The Schnorr step below re-derives its point
            // and may negate it again.
            val tweakedPrivKey = Secp256k1.toBytes32(dPrime.add(t).mod(n))
            // The scriptPubKey of this key's own Taproot address is used for every input. This
            // assumes every spent coin sits at that address.
            val internalScript = decodeAddressToBytes(deriveAddress(priv, BitcoinAddressType.TAPROOT).address)
            val taprootInputs = ArrayList<TaprootInput>(selected.size)
            for (u5 in selected) {
                taprootInputs.add(TaprootInput(u5.txid, u5.vout, u5.value, internalScript))
            }
            val witnessScriptSigs = ArrayList<ByteArray>(selected.size)
            for (inputIndex in 0 until selected.size) {
                // Taproot key-path sighash message
                val preimage = ByteArrayOutputStream(256)
                // Epoch byte 0 is followed by hash type 0, the default type. Because of that, no
                // type byte is appended to the 64-byte signature later.
                preimage.write(0)
                preimage.write(0)
                // Version 2 and locktime 0 must match the values written in the final
                // serialization.
                writeIntLE(preimage, 2)
                writeIntLE(preimage, 0L)
                // The prevouts, amounts, scripts, sequences and outputs hashes cover all inputs,
                // so they come out the same on every iteration. Only the input index written at
                // the end differs.
                val prevoutsBuf = ByteArrayOutputStream()
                for (ti in taprootInputs) {
                    prevoutsBuf.write(reverseBytes(hexToBytes(ti.txid)))
                    writeIntLE(prevoutsBuf, ti.vout.toLong())
                }
                val sha_prevouts = MessageDigest.getInstance("SHA-256").digest(prevoutsBuf.toByteArray())
                preimage.write(sha_prevouts)
                val amountsBuf = ByteArrayOutputStream()
                for (ti2 in taprootInputs) {
                    val value = ti2.value
                    // Each amount is written as 8 little-endian bytes, e.g. 1000 becomes E8 03 00
                    // 00 00 00 00 00.
                    for (byteIdx in 0 until 8) {
                        amountsBuf.write(((value shr (byteIdx * 8)) and 255L).toInt())
                    }
                }
                val sha_amounts = MessageDigest.getInstance("SHA-256").digest(amountsBuf.toByteArray())
                preimage.write(sha_amounts)
                val scriptsBuf = ByteArrayOutputStream()
                for (ti3 in taprootInputs) {
                    writeLengthPrefixed(scriptsBuf, ti3.scriptPubKey)
                }
                val sha_scriptpubkeys = MessageDigest.getInstance("SHA-256").digest(scriptsBuf.toByteArray())
                preimage.write(sha_scriptpubkeys)
                val sequencesBuf = ByteArrayOutputStream()
                for (ti4 in taprootInputs) {
                    val sequence = ti4.sequence
                    sequencesBuf.write((sequence and 255L).toInt())
                    sequencesBuf.write(((sequence shr 8) and 255L).toInt())
                    sequencesBuf.write(((sequence shr 16) and 255L).toInt())
                    sequencesBuf.write(((sequence shr 24) and 255L).toInt())
                }
                val sha_sequences = MessageDigest.getInstance("SHA-256").digest(sequencesBuf.toByteArray())
                preimage.write(sha_sequences)
                val outputsBuf = ByteArrayOutputStream()
                for (out3 in outputs) {
                    writeLongLE(outputsBuf, out3.value)
                    writeLengthPrefixed(outputsBuf, out3.scriptPubKey)
                }
                val sha_outputs = MessageDigest.getInstance("SHA-256").digest(outputsBuf.toByteArray())
                preimage.write(sha_outputs)
                // Spend type 0 marks a key-path spend with no annex. The 4-byte little-endian
                // index of the input being signed follows it.
                preimage.write(0)
                writeIntLE(preimage, inputIndex.toLong())
                val sighash = hashWithSalt("TapSighash", preimage.toByteArray())
                // Schnorr signature over the sighash with the tweaked key
                if (sighash.size != 32) {
                    throw IllegalArgumentException("Message must be 32 bytes")
                }
                if (tweakedPrivKey.size != 32) {
                    throw IllegalArgumentException("Private key must be 32 bytes")
                }
                // Signing re-derives the public point from the tweaked key and negates the key on
                // odd Y. This way P_x names the even-Y output key that the verifier uses.
                var schnorrKey = BigInteger(1, tweakedPrivKey)
                val schnorrOrder = Secp256k1.order
                val P2 = Secp256k1.G.multiply(schnorrKey).normalize()
                if (P2.getAffineYCoord().toBigInteger().testBit(0)) {
                    schnorrKey = schnorrOrder.subtract(schnorrKey)
                }
                val P_x = Secp256k1.toBytes32(P2.getAffineXCoord().toBigInteger())
                // Fresh random aux bytes are drawn for each signature, so signing the same
                // transaction twice gives different signatures.
                val aux = ByteArray(32)
                SecureRandom().nextBytes(aux)
                val auxMd = MessageDigest.getInstance("SHA-256")
                val auxTagBytes = "BIP0340/aux".toByteArray(Charsets.UTF_8)
                val auxTagHash = auxMd.digest(auxTagBytes)
                auxMd.reset()
                auxMd.update(auxTagHash)
                auxMd.update(auxTagHash)
                auxMd.update(aux)
                val t2 = auxMd.digest()
                val d_bytes = Secp256k1.toBytes32(schnorrKey)
                val t_bytes = ByteArray(32)
                // The secret key is XORed with the tagged hash of aux before nonce derivation, so
                // the nonce depends on both the key and the randomness.
                for (i5 in 0 until 32) {
                    t_bytes[i5] = (d_bytes[i5].toInt() xor t2[i5].toInt()).toByte()
                }
                val rand = hashWithSalt("BIP0340/nonce", t_bytes + P_x + sighash)
                val k = BigInteger(1, rand).mod(schnorrOrder)
                // A zero nonce is rejected with an exception rather than retried here, which
                // aborts the whole signing call.
                if (k == BigInteger.ZERO) {
                    throw Exception("Schnorr: k == 0, retry with different aux")
                }
                val R = Secp256k1.G.multiply(k).normalize()
                // The nonce is negated when R has odd Y, so rX alone identifies the even-Y point
                // R.
                val schnorrK = if (R.getAffineYCoord().toBigInteger().testBit(0)) schnorrOrder.subtract(k) else k
                val rX = Secp256k1.toBytes32(R.getAffineXCoord().toBigInteger())
                val eBytes = hashWithSalt("BIP0340/challenge", rX + P_x + sighash)
                val e = BigInteger(1, eBytes).mod(schnorrOrder)
                // s = (k + e·d) mod n, and the signature is rX followed by s, 32 bytes each.
                val sBig = schnorrK.add(e.multiply(schnorrKey)).mod(schnorrOrder)
                val s = Secp256k1.toBytes32(sBig)
                val schnorrSig = rX + s
                witnessScriptSigs.add(schnorrSig)
            }
            // The final form has version 2, marker byte 0 and flag byte 1, then inputs with empty
            // scriptSigs and the outputs. Each input then gets a one-item witness holding its
            // signature, in input order.
            val finalBaos2 = ByteArrayOutputStream()
            writeIntLE(finalBaos2, 2L)
            finalBaos2.write(0)
            finalBaos2.write(1)
            writeVarInt(finalBaos2, selected.size.toLong())
            for (u6 in selected) {
                finalBaos2.write(reverseBytes(hexToBytes(u6.txid)))
                writeIntLE(finalBaos2, u6.vout.toLong())
                writeVarInt(finalBaos2, 0L)
                writeIntLE(finalBaos2, 4294967295L)
            }
            writeVarInt(finalBaos2, outputs.size.toLong())
            for (out4 in outputs) {
                writeLongLE(finalBaos2, out4.value)
                writeLengthPrefixed(finalBaos2, out4.scriptPubKey)
            }
            for (sig5 in witnessScriptSigs) {
                writeVarInt(finalBaos2, 1L)
                writeLengthPrefixed(finalBaos2, sig5)
            }
            writeIntLE(finalBaos2, 0L)
            val rawBytes2 = finalBaos2.toByteArray()
            // The txid is taken from TxBuilder's unsigned serialization rather than rawBytes2,
            // because marker, flag and witness data are excluded from the txid.
            val unsigned = TxBuilder.serializeUnsignedTx(selected, outputs)
            val txidHex2 = o0.g0(reverseBytes(doubleSha256(unsigned)))
            val totalInput2 = selected.sumOf { it.value }
            val totalOutput2 = outputs.sumOf { it.value }
            SignedTransaction(o0.g0(rawBytes2), txidHex2, totalInput2 - totalOutput2)
        }
    }
}
