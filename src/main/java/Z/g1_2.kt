package Z

/**
 * The block of TransformGestureKt.detectTransformGestures (panZoomLock and the handler of centroid,
 * pan, zoom and rotation; the continuation is the compiled code's), entered through
 * L2.CoroutineLock.withLock.
 */
class g1_2(
    @JvmField val panZoomLock: Boolean,
    @JvmField val onGesture: (Any?, Any?, Any?, Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
)
