/*
 * Android device defaults at protocol version 2, offering SendTransaction with at most four
 * messages.
 */
package app.briveno.wallet.core.tonconnect

data class DeviceInfo(
    val platform: String = "android",
    val appName: String = "Saltix",
    val appVersion: String = "1.0.0",
    val maxProtocolVersion: Int = 2,
    val features: List<Map<String, Any>> = listOf(
        mapOf("name" to "SendTransaction", "maxMessages" to 4)
    )
)
