package j0

/** The text context menu's entries (TextContextMenuItems), each with the platform string that labels it. */
enum class q_2(@JvmField val stringId: Int) {
    Cut(android.R.string.cut),
    Copy(android.R.string.copy),
    Paste(android.R.string.paste),
    SelectAll(android.R.string.selectAll),
}
