package control

/** The holder of an option list's screen state; the option rows hand it on unread. */
class ScreenController
