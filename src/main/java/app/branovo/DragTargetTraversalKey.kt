package app.branovo

/** The traverse key of every DragTargetNode, so a target's walk visits only other targets. */
object DragTargetTraversalKey
