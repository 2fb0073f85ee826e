package app.ui.branding

/** How the logo is filled: one colour, or the accent gradient. */
enum class LogoVariant { Solid, Gradient }
