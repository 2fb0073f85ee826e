/*
 * Gson type token that keeps the map of TON jetton-balance lists type for deserialization.
 */
package app.briveno.wallet.core.services

import com.google.gson.reflect.TypeToken

class BalanceServiceCachedJetTypeToken : TypeToken<Map<String, List<TONAPIClient.JettonBalance>>>()
