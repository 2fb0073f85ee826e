/*
 * Gson type token that keeps the map of TRC20 token lists type for deserialization.
 */
package app.briveno.wallet.core.services

import com.google.gson.reflect.TypeToken

class BalanceServiceCachedTrcTypeToken : TypeToken<Map<String, List<TRONClient.TRC20Token>>>()
