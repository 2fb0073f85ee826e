package app.briveno.wallet.core.tonconnect

/** Handle incoming SSE event from a connected session. */
internal suspend fun TonConnectManager.handleSessionEvent(
    session: TonConnectSessionData,
    from: String,
    message: String,
    eventId: Long,
) {
    // Events from any other sender are ignored and do not advance lastEventId.
    if (from != session.dAppPublicKeyHex) return

    // Remember the last processed event id for this session
    sessionStore.updateLastEventId(session.id, eventId)
    // If the session is no longer listed, only the store is updated.
    val idx = sessions.indexOfFirst { it.id == session.id }
    if (idx >= 0) sessions[idx] = sessions[idx].copy(lastEventId = eventId)

    handleBridgeMessage(session, message)
}
