package D4

/** kotlin.ranges.IntRange (first..last). */
typealias IndexSpan = IntRange
