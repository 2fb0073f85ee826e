package R4

import java.io.InputStream
import okhttp3.Response
import okhttp3.ResponseBody

/** okhttp3.Call: e() is execute(). */
interface e_2 {
    fun e(): Reply
}

/** okhttp3.Response: b() is isSuccessful, d the code, g the body. */
class Reply(private val response: Response) : java.io.Closeable {
    @JvmField val d: Int = response.code
    @JvmField val g: Body? = Body(response.body)

    fun b(): Boolean = response.isSuccessful
    override fun close() = response.close()
}

/** okhttp3.ResponseBody: f() is string(), e() its source. */
class Body(private val body: ResponseBody) {
    fun f(): String = body.string()
    fun e(): Source = Source(body)
}

/** okio.BufferedSource: K() is inputStream(). */
class Source(private val body: ResponseBody) {
    fun K(): InputStream = body.byteStream()
}
