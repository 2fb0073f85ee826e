/*
 * Wraps a MasterKey.Builder for the given alias. Callers set the AES256_GCM key scheme with b()
 * and then build the key with a().
 */
package y2

import android.content.Context
import androidx.security.crypto.MasterKey

/** androidx.security.crypto.MasterKey.Builder under its obfuscated name. */
class d_2(context: Context, alias: String) {
    private val builder = MasterKey.Builder(context, alias)

    /** setKeyScheme(AES256_GCM) */
    fun b(): d_2 = apply { builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM) }

    /** build() */
    fun a(): MasterKey = builder.build()
}
