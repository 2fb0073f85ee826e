package coroutine.context

/** kotlinx.coroutines.Unconfined's class: the dispatcher that needs no dispatch. */
abstract class C0_2 : t_2()
