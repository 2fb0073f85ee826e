package data

/** The app's view model as the Keystone connect stages (AnimatedContentLambda) hand it on. */
typealias DataSource = app.ui.actions.AppViewModel
