package app.briveno.wallet.core.security

import com.google.gson.Gson
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * The app PIN, kept in SecureItemStore as a salted PBKDF2 hash (PIN_HASH "global"), with the
 * failed attempts and the lockout end (PIN_LOCKOUT "global", JSON). From the fifth failure in a
 * row each failure locks PIN entry for 30 s more than the one before; after fifteen no attempts
 * remain (the lock screen may then wipe the wallets). A correct PIN or a new one starts over.
 */
object PinManager {
    private const val MAX_ATTEMPTS = 15
    private const val FREE_ATTEMPTS = 4
    private const val LOCKOUT_STEP_SECONDS = 30L
    private const val ITERATIONS = 20_000
    private const val SALT_SIZE = 16
    private const val GLOBAL = "global"

    @JvmField
    val gson = Gson()

    private class Lockout(val failedAttempts: Int = 0, val lockedUntil: Long = 0L)

    @JvmStatic
    fun hasPin(): Boolean = SecureItemStore.getItem(KeyType.PIN_HASH, GLOBAL) != null

    @JvmStatic
    fun setPin(pin: String) {
        val salt = ByteArray(SALT_SIZE).also { SecureRandom().nextBytes(it) }
        SecureItemStore.saveItem(KeyType.PIN_HASH, salt + hash(pin, salt), GLOBAL)
        SecureItemStore.removeItem(KeyType.PIN_LOCKOUT, GLOBAL)
    }

    /** False without checking while locked out or when no PIN is set. */
    @JvmStatic
    @Synchronized
    fun verifyPin(pin: String): Boolean {
        val stored = SecureItemStore.getItem(KeyType.PIN_HASH, GLOBAL) ?: return false
        if (getLockoutSeconds() > 0L) return false
        val salt = stored.copyOfRange(0, SALT_SIZE)
        if (MessageDigest.isEqual(hash(pin, salt), stored.copyOfRange(SALT_SIZE, stored.size))) {
            SecureItemStore.removeItem(KeyType.PIN_LOCKOUT, GLOBAL)
            return true
        }
        val failed = lockout().failedAttempts + 1
        val lockedUntil = if (failed > FREE_ATTEMPTS) {
            System.currentTimeMillis() + (failed - FREE_ATTEMPTS) * LOCKOUT_STEP_SECONDS * 1000L
        } else {
            0L
        }
        SecureItemStore.saveItem(KeyType.PIN_LOCKOUT, gson.toJson(Lockout(failed, lockedUntil)).toByteArray(), GLOBAL)
        return false
    }

    /** Attempts left before the wipe; counts down from MAX_ATTEMPTS with each failure in a row. */
    @JvmStatic
    fun getRemainingAttempts(): Int = (MAX_ATTEMPTS - lockout().failedAttempts).coerceAtLeast(0)

    /** Seconds until the PIN may be tried again, rounded up; 0 when not locked out. */
    @JvmStatic
    fun getLockoutSeconds(): Long {
        val millis = lockout().lockedUntil - System.currentTimeMillis()
        return if (millis > 0L) (millis + 999L) / 1000L else 0L
    }

    private fun lockout(): Lockout =
        SecureItemStore.getItem(KeyType.PIN_LOCKOUT, GLOBAL)?.let { gson.fromJson(it.toString(Charsets.UTF_8), Lockout::class.java) }
            ?: Lockout()

    private fun hash(pin: String, salt: ByteArray): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(pin.toCharArray(), salt, ITERATIONS, 256))
            .encoded
}
