package B

import okhttp3.Request
import okhttp3.RequestBody

/** okhttp3.Request.Builder: D url, n GET, u header, w method, j build. The int argument is unused. */
class e_2(@Suppress("UNUSED_PARAMETER") flags: Int) {
    private val builder = Request.Builder()

    fun D(url: String) = apply { builder.url(url) }
    fun n() = apply { builder.get() }
    fun u(name: String, value: String) = apply { builder.header(name, value) }
    fun w(method: String, body: RequestBody?) = apply { builder.method(method, body) }
    fun j(): Request = builder.build()
}
