package app.briveno.wallet.core.models

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Contact entity with its addresses stored as a JSON string.
 */
data class ContactEntity(
    val id: String,
    val name: String,
    val addressesJson: String = "[]",  // List<ContactAddress> serialized as JSON
    val createdAt: Long = System.currentTimeMillis()
) {
    fun getAddresses(): List<ContactAddress> = decodeAddresses(addressesJson)

    /** The addresses as Kotlin callers read them. */
    val addresses: List<ContactAddress> @JvmName("addressList") get() = getAddresses()

    fun withAddresses(list: List<ContactAddress>): ContactEntity {
        // copy keeps id, name and createdAt unchanged.
        return copy(addressesJson = encodeAddresses(list))
    }

    /**
     * The first stored address counts as primary, so list order matters. Returns null when there
     * are none.
     */
    fun getPrimaryAddress(): String? = getAddresses().firstOrNull()?.address

    /** The primary address as Kotlin callers read it. */
    val primaryAddress: String? @JvmName("primary") get() = getPrimaryAddress()

    companion object {
        private val gson = Gson()
        private val listType = object : TypeToken<List<ContactAddress>>() {}.type

        fun decodeAddresses(json: String): List<ContactAddress> {
            // Malformed JSON or a JSON null yields an empty list instead of throwing, so a
            // corrupted value reads as a contact with no addresses.
            return try {
                gson.fromJson<List<ContactAddress>>(json, listType) ?: emptyList()
            } catch (_: Exception) {
                emptyList()
            }
        }

        fun encodeAddresses(list: List<ContactAddress>): String {
            return gson.toJson(list)
        }
    }
}
