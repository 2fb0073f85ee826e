/*
 * Gson type token that keeps the map of TON token-rate values type for deserialization.
 */
package app.briveno.wallet.core.services

import com.google.gson.reflect.TypeToken

class BalanceServiceCachedRatesTypeToken : TypeToken<Map<String, TONAPIClient.TokenRate>>()
