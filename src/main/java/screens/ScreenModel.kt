package screens

/** The model of the screen that builds WalletAddTask's type 1, which takes it and does not keep it. */
interface ScreenModel
