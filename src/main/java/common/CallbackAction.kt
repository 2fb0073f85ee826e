package common

/** DelegatingAction (a wrapped action run as it is, its kind only a branch) under the name the Kotlin rows give it. */
typealias CallbackAction = app.wallet.ui3.DelegatingAction
