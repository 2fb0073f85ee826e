package R4

import okhttp3.OkHttpClient
import okhttp3.Request

/** okhttp3.OkHttpClient built from its [t_2] builder; a() is newCall. */
class u_2(builder: t_2) {
    val client: OkHttpClient = builder.build()

    fun a(request: Request): e_2 = V4.i(client.newCall(request))
}
