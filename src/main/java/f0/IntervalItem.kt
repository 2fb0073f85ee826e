package f0

/** Compose's LazyLayoutIntervalContent.Interval: one interval's content, with the factory of its items' keys. */
interface IntervalItem {
    val key: ((index: Int) -> Any)?
}
