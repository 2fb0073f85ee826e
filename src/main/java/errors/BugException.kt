package errors

/** A branch that the code holds unreachable was reached (Kotlin's NoWhenBranchMatchedException). */
class BugException(kind: Int) : IllegalStateException("unexpected case $kind")
