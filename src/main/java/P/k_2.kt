package P

/** androidx.camera.view.PreviewView. */
typealias k_2 = androidx.camera.view.PreviewView
