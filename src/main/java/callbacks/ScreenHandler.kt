package callbacks

/** What moves the app between its screens, as the visibility switch's constructor takes it (it keeps none). */
interface ScreenHandler
