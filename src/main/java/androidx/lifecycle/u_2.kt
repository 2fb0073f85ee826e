package androidx.lifecycle

/** androidx.lifecycle.LifecycleOwner. */
typealias u_2 = LifecycleOwner
