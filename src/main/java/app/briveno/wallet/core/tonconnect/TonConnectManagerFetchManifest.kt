package app.briveno.wallet.core.tonconnect

import com.google.gson.JsonParser
import logging.AppLogger

/** Fetch dApp manifest from URL. */
internal suspend fun TonConnectManager.fetchManifestFromUrl(url: String): DAppManifest? {
    // Any failure, including a non-JSON body or a non-object root, gives null.
    return try {
        val request = B.e_2(5).apply { D(url) }.j()
        val response = httpClient.a(request).e()
        if (!response.b()) {
            response.close()
            return null
        }
        val body = response.g ?: return null
        val text = body.f()
        response.close()
        val json = JsonParser.parseString(text).asJsonObject
        // Missing name becomes "Unknown", missing url and iconUrl become empty; the policy links
        // stay null.
        DAppManifest(
            url = json.get("url")?.asString ?: "",
            name = json.get("name")?.asString ?: "Unknown",
            iconUrl = json.get("iconUrl")?.asString ?: "",
            termsOfUseUrl = json.get("termsOfUseUrl")?.asString,
            privacyPolicyUrl = json.get("privacyPolicyUrl")?.asString,
        )
    } catch (e: Exception) {
        AppLogger.d("TonConnect", "fetchManifest error: ${e.message}")
        null
    }
}
