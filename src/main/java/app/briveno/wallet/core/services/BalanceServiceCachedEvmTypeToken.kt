/*
 * Gson type token that keeps the map of ANKR token-balance lists type for deserialization.
 */
package app.briveno.wallet.core.services

import com.google.gson.reflect.TypeToken

class BalanceServiceCachedEvmTypeToken : TypeToken<Map<String, List<ANKRClient.TokenBalance>>>()
