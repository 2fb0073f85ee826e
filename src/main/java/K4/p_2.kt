package K4

/** kotlinx.coroutines.channels.ProducerScope: the instances come from the library. */
typealias p_2 = kotlinx.coroutines.channels.ProducerScope<Any?>
