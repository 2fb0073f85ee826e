package app.wallet.address

import app.briveno.wallet.core.models.Blockchain
import common.AddressStatus

/** The local format check's result, as the contact screens name it. */
typealias ValidationResult = AddressStatus

/** The local format check of [address] on [chain] (common.validateAddress). */
fun validateAddressFormat(address: String, chain: Blockchain): ValidationResult = common.validateAddress(address, chain)
