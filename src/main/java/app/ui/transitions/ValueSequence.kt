package app.ui.transitions

/** kotlin.sequences.Sequence of untyped values, the type that [MappingSequence] implements. */
typealias ValueSequence = Sequence<Any?>

/** Iterates [MappingSequence.sequence], handing each value through [MappingSequence.transform]. */
class MapIterator(private val owner: MappingSequence) : Iterator<Any?> {
    private val source = owner.sequence.iterator()

    override fun hasNext(): Boolean = source.hasNext()

    override fun next(): Any? = owner.transform.invoke(source.next())
}

/** The iterator of the other kinds of [MappingSequence]: the same mapping walk. */
typealias TransformIterator = MapIterator
