package app.ui.actions

/** A row of an address list; a tap hands its [address] on. */
class AddressItem(val address: String)
