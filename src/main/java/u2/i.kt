package u2

/** Room's DelegatingOpenHelper: an open helper that wraps another; [a] is its delegate. */
interface i {
    fun a(): z2.a_2?
}
