/*
 * Describes a dApp by URL, name and icon; both policy links are optional.
 */
package app.briveno.wallet.core.tonconnect

data class DAppManifest(
    val url: String,
    val name: String,
    val iconUrl: String,
    val termsOfUseUrl: String? = null,
    val privacyPolicyUrl: String? = null
)
