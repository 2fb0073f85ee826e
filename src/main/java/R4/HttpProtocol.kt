package R4

/** okhttp3.Protocol. */
typealias HttpProtocol = okhttp3.Protocol
