package D4

/** kotlin.ranges.ClosedFloatRange (start..endInclusive). */
class a_2(start: Float, endInclusive: Float) : ClosedFloatingPointRange<Float> by start.rangeTo(endInclusive)
