/*
 * Holds one shared empty object-to-int table with zero starting capacity.
 */
package T

object ObjectIntTables {
    /** emptyObjectIntMap() */
    @JvmField
    val EMPTY = ObjectIntTable(0)
}
