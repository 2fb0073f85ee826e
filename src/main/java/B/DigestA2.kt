package B

import androidx.compose.runtime.Composer

/** Compose helpers that the shrinker merged into org.bouncycastle.jcajce.provider.digest.a_2 (no part of BouncyCastle). */
object DigestA2 {
    /** A path builder of the material icons, started with moveTo(x, y). */
    @JvmStatic
    fun a(x: Float, y: Float): B.u0_2 = B.u0_2(3, false).also { it.m(x, y) }

    /** Closes the current group, opens a replace group [key] and returns its remembered value. */
    @JvmStatic
    fun c(composer: w0.Composer, isNode: Boolean, key: Int): Any? {
        composer.q(isNode)
        composer.V(key)
        return composer.L()
    }
}
