/*
 * Extension functions that expose a MutableIntState in primitive and boxed form; the
 * Primitive-named pair only delegates to the boxed-named accessors, which read and write intValue.
 */
package welderex.hub

import androidx.compose.runtime.MutableIntState

fun MutableIntState.getBoxedIntValue(): Int {
    return intValue
}

fun MutableIntState.getValueObject(): Any? {
    return value
}

fun MutableIntState.setIntValueState(value: Int) {
    intValue = value
}

fun MutableIntState.setValueObject(value: Any?) {
    // Fails for null or non-Number input; a Long or Double is narrowed by toInt, so 3.9 stores 3.
    this.value = (value as Number).toInt()
}

fun MutableIntState.getIntValuePrimitive(): Int {
    return getBoxedIntValue()
}

fun MutableIntState.setIntValuePrimitive(value: Int) {
    setIntValueState(value)
}
