package app.wallet.ui3

/** The avatar sheet's photo-picker launch, [CameraPermissionAction] over the picker's launcher. */
typealias LauncherAction = CameraPermissionAction
