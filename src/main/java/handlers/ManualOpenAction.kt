package handlers

/** The camera stage's back button (kind 14: the error clears, the instructions show again). */
typealias ManualOpenAction = browser.ResetStateAction
