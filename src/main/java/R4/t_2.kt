package R4

import okhttp3.OkHttpClient

/** okhttp3.OkHttpClient.Builder (the smallest form the key code needs; helper "network" owns R4). */
class t_2 {
    private val builder = OkHttpClient.Builder()

    internal fun build(): OkHttpClient = builder.build()
}
