package F1

/** A touch callback: takes the MotionEvent, answers whether it was handled. */
typealias MotionHandler = (android.view.MotionEvent) -> Any?
