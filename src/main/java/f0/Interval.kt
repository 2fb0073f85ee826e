package f0

/** Compose's IntervalList.Interval: [size] items from [startIndex], with the interval's content [value]. */
class Interval(@JvmField val startIndex: Int, @JvmField val size: Int, @JvmField val value: IntervalItem)
