/*
 * Keeps session records as one Gson-serialized JSON list under a single preferences key. The write
 * methods read the whole list through loadAll, change it in memory and pass it back whole to
 * persist, while removeAll simply drops the key. Missing or unparseable data reads as an empty
 * list, so the next save replaces it.
 */
package app.briveno.wallet.core.tonconnect

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import y2.b_2
import y2.d_2

class TonConnectSessionStore(context: Context) {

    companion object {
        private const val PREFS_FILE = "saltix_tonconnect_sessions"
        private const val KEY_SESSIONS = "sessions"

        /** The session filters of removeByWallet and remove. */
        fun hasWalletId(walletId: String, session: TonConnectSessionData) = session.walletId == walletId
        fun hasSessionId(sessionId: String, session: TonConnectSessionData) = session.id == sessionId
    }

    private val prefs: SharedPreferences
    private val gson = Gson()

    /**
     * b() is called on the builder before its a() result is passed to b_2.a along with the file
     * name.
     */
    init {
        val masterKeyBuilder = d_2(context, "saltix_tc_master")
        masterKeyBuilder.b()
        prefs = b_2.a(context, PREFS_FILE, masterKeyBuilder.a())
    }

    fun loadAll(): List<TonConnectSessionData> {
        val json = prefs.getString(KEY_SESSIONS, null) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<TonConnectSessionData>>() {}.type
            gson.fromJson<List<TonConnectSessionData>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun save(session: TonConnectSessionData) {
        val sessions = loadAll().toMutableList()
        // Any record with the same id is dropped first, so saving an existing session replaces it
        // and moves it to the end of the list.
        sessions.removeAll { it.id == session.id }
        sessions.add(session)
        persist(sessions)
    }

    fun remove(sessionId: String) {
        val sessions = loadAll().toMutableList()
        sessions.removeAll { it.id == sessionId }
        persist(sessions)
    }

    fun removeAll() {
        prefs.edit().remove(KEY_SESSIONS).apply()
    }

    fun removeByWallet(walletId: String) {
        val sessions = loadAll().toMutableList()
        sessions.removeAll { it.walletId == walletId }
        persist(sessions)
    }

    fun updateLastEventId(sessionId: String, lastEventId: Long) {
        val sessions = loadAll().toMutableList()
        val idx = sessions.indexOfFirst { it.id == sessionId }
        // An unknown id leaves storage untouched, and nothing is written.
        if (idx >= 0) {
            sessions[idx] = sessions[idx].copy(lastEventId = lastEventId)
            persist(sessions)
        }
    }

    /**
     * apply() queues the write without blocking the caller.
     */
    private fun persist(sessions: List<TonConnectSessionData>) {
        prefs.edit()
            .putString(KEY_SESSIONS, gson.toJson(sessions))
            .apply()
    }
}
