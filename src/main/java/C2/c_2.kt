package C2

/** kotlin.NoWhenBranchMatchedException as the decompiled code throws it (a `when` over an enum's ordinals). */
class c_2(@Suppress("UNUSED_PARAMETER") unused: Int) : NoWhenBranchMatchedException()
