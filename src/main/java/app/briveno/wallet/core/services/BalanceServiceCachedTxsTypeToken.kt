package app.briveno.wallet.core.services

import com.google.gson.reflect.TypeToken

/**
 * Gson type token that keeps the map of TON transaction lists type for deserialization.
 */
class BalanceServiceCachedTxsTypeToken : TypeToken<Map<String, List<TONAPIClient.TONTransaction>>>()
