package navigation

/** A screen shown inside another one, which gets the sliding transitions. */
interface NestedScreen
