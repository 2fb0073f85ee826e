/*
 * Extension shorthands that read a float state's value and read or write an int state's value.
 */
package w0

/** MutableFloatState.getFloatValue. */
fun X_2.f(): Float = floatValue

/** MutableIntState.setIntValue. */
fun Y_2.i(value: Int) {
    intValue = value
}

/** MutableIntState.getIntValue. */
fun Y_2.f(): Int = intValue
