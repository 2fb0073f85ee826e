package logging

import android.util.Log

/** The app's log: each line goes to logcat under its tag. */
object AppLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun add(tag: String, message: String) = log(tag, message)
}
