/*
 * Plain data holder pairing a raw value string with a label and a tag.
 */
package app.wallet.ui4

data class BtcTypeInfo(val rawValue: String, val label: String, val tag: String)
