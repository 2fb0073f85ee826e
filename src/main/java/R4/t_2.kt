package R4

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** okhttp3.OkHttpClient.Builder: a/b/c set the connect, read and write timeouts; f is retryOnConnectionFailure. */
class t_2 {
    private val builder = OkHttpClient.Builder()
    @JvmField var f = true

    fun a(timeout: Long, unit: TimeUnit) = apply { builder.connectTimeout(timeout, unit) }
    fun b(timeout: Long, unit: TimeUnit) = apply { builder.readTimeout(timeout, unit) }
    fun c(timeout: Long, unit: TimeUnit) = apply { builder.writeTimeout(timeout, unit) }

    internal fun build(): OkHttpClient = builder.retryOnConnectionFailure(f).build()
}
