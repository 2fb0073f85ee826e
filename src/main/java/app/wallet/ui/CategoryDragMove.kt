package app.wallet.ui

/** A drag step of a category row: its y delta adds to the row's offset. */
typealias CategoryDragMove = OffsetAccumulator
