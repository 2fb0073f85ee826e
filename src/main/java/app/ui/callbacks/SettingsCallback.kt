package app.ui.callbacks

/**
 * The switch of a settings row whose feature is not there yet (kind 2: Price Alerts, shown as
 * "Coming soon" with its switch off): a toggle changes nothing.
 */
class SettingsCallback(val kind: Int) : (Any?) -> Any? {
    override fun invoke(enabled: Any?): Any? = Unit
}
