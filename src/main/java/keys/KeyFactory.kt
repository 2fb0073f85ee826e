/*
 * Makes random version 4 UUID strings, through an instance or the shared one.
 */
package keys

import java.util.UUID

/** New unique keys. */
class KeyFactory {
    fun create(): String = UUID.randomUUID().toString()

    companion object {
        val shared = KeyFactory()
    }
}
