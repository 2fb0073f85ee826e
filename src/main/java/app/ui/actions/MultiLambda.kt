package app.ui.actions

import com.google.crypto.tink.shaded.protobuf.o0

/**
 * The listener of a secret read after authentication (Seed/PrivateKeyDialogCoroutine): kind 2 hands
 * [callback] the seed phrase, kind 3 the private key as hex; null when authentication failed.
 */
class MultiLambda(private val callback: (Any?) -> Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(secret: Any?): Any? = callback(if (kind == 3) (secret as ByteArray?)?.let(o0::g0) else secret)
}
