package style

/** The colours of a label, packed: AppContent's "Keystone" label is drawn in [textColor] at half alpha. */
class Palette(@JvmField val textColor: Long)
