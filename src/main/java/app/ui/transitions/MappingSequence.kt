/*
 * Wraps a ValueSequence together with a transform callback and chooses an iterator type by
 * transformDirection. Both iterators receive this instance.
 */
package app.ui.transitions

import functions.Callback

/**
 * Sequence over [sequence] and [transform]; [transformDirection] selects the iterator returned by [iterator].
 */
class MappingSequence(sequence: ValueSequence, transform: Callback, @JvmField val transformDirection: Int) :
  ValueSequence {

  @JvmField
  val sequence: ValueSequence

  @JvmField
  val transform: kotlin.jvm.internal.l_2

  /**
   * Both branches store the same values. The cast throws ClassCastException if transform is not an
   * l_2.
   */
  init {
    when (transformDirection) {
      1 -> {
        this.sequence = sequence
        this.transform = transform as kotlin.jvm.internal.l_2
      }
      else -> {
        this.sequence = sequence
        this.transform = transform as kotlin.jvm.internal.l_2
      }
    }
  }

  /**
   * 0 selects MapIterator; any other value selects TransformIterator.
   */
  override fun iterator(): Iterator<Any?> = when (transformDirection) {
    0 -> MapIterator(this)
    else -> TransformIterator(this)
  }
}
