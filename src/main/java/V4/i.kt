package V4

import R4.Reply
import R4.e_2
import okhttp3.Call

/** okhttp3's real call: e() executes, d() cancels. */
class i(private val call: Call) : e_2 {
    override fun e(): Reply = Reply(call.execute())
    fun d() = call.cancel()
}
