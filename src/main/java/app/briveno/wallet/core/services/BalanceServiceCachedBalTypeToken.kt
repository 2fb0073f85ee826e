/*
 * Gson type token that keeps the full map-of-Balance type for deserialization despite erasure.
 */
package app.briveno.wallet.core.services

import com.google.gson.reflect.TypeToken

class BalanceServiceCachedBalTypeToken : TypeToken<Map<String, BalanceService.Balance>>()
