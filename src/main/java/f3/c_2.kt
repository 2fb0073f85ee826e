package f3

/** The app's colours as the compiled screens read them (a: the accent, packed). */
object c_2 {
    @JvmField val a: Long = theme.AppColors.accent
}
