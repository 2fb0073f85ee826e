/*
 * Carries a built wallet body and the sender's address until it is signed. createUnsignedTransfer
 * and createUnsignedJettonTransfer fill it in. toSignedBoc reads payloadCell, stateInit,
 * senderWorkchain and senderHash to attach the signature and wrap the result in the outgoing
 * message.
 */
package ton.wallet

/**
 * Result of building an unsigned TON transaction.
 */
class UnsignedTransaction(
    payloadCell: Cell,
    payloadBoc: ByteArray,
    stateInit: Cell?,
    senderWorkchain: Byte,
    senderHash: ByteArray
) {
    /**
     * This is the cell that signCell hashes and that attachSignature prefixes with the signature.
     */
    val payloadCell: Cell
    /**
     * The builders set this to AppUtils.serializeBoc of payloadCell.
     */
    val payloadBoc: ByteArray
    /**
     * This is null unless the caller asked for a state init and passed a public key. buildMessage
     * then adds it as a reference.
     */
    val stateInit: Cell?
    val senderWorkchain: Byte
    /**
     * Together with senderWorkchain, this is the destination address written into the outgoing
     * message.
     */
    val senderHash: ByteArray

    init {
        this.payloadCell = payloadCell
        this.payloadBoc = payloadBoc
        this.stateInit = stateInit
        this.senderWorkchain = senderWorkchain
        this.senderHash = senderHash
    }

    /**
     * Byte arrays are compared by content, and cells through their own equals.
     */
    override fun equals(o: Any?): kotlin.Boolean {
        if (this === o) return true
        if (o !is UnsignedTransaction) return false
        val that = o
        if (payloadCell != that.payloadCell) return false
        if (!payloadBoc.contentEquals(that.payloadBoc)) return false
        if (stateInit != that.stateInit) return false
        if (senderWorkchain != that.senderWorkchain) return false
        if (!senderHash.contentEquals(that.senderHash)) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        var result = payloadCell.hashCode()
        result = 31 * result + payloadBoc.contentHashCode()
        // For a null stateInit, Kotlin's nullable hashCode gives 0.
        result = 31 * result + stateInit.hashCode()
        result = 31 * result + senderWorkchain.hashCode()
        result = 31 * result + senderHash.contentHashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "UnsignedTONTransaction(" +
                "payloadCell=" + payloadCell +
                ", payloadBOC=" + payloadBoc.contentToString() +
                ", stateInit=" + stateInit +
                ", senderWorkchain=" + senderWorkchain +
                ", senderHash=" + senderHash.contentToString() +
                ")"
    }
}
