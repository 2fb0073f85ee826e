package androidx.fragment.app

/** FragmentActivity under the name the decompiled Kotlin files use; the instance is the host activity. */
typealias C_2 = FragmentActivity
