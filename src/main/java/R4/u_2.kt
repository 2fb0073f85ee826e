package R4

import okhttp3.OkHttpClient

/** okhttp3.OkHttpClient built from its [t_2] builder (the smallest form; helper "network" owns R4). */
class u_2(builder: t_2) {
    val client: OkHttpClient = builder.build()
}
