/*
 * Runs LoadWalletIdCoroutine through I4.A_2.C on the dispatcher I4.I_2.b and writes its result,
 * cast to Bitmap?, into bitmapOutput. invokeSuspend is a resumable state machine: label 0 starts
 * the load and records bitmapOutput in output, and label 1 resumes with the loaded value.
 * appContext and avatarState are only handed on to the loader.
 */
package app.wallet.ui3

import android.content.Context
import android.graphics.Bitmap

/** Loads the avatar bitmap on a background dispatcher and stores it in [bitmapOutput]. */
class LoadAvatarBitmap(
    @JvmField val appContext: Context,
    @JvmField val avatarState: w0.U_2<Any?>,
    @JvmField val bitmapOutput: w0.U_2<Any?>,
    completion: kotlin.coroutines.Continuation<*>?,
) : r4.i(2, completion), y4.e_2 {

    /**
     * Holds the target across suspension so that the label 1 path can still write to it.
     */
    @JvmField
    var output: w0.U_2<Any?>? = null

    /**
     * 0 before the load starts and 1 while waiting for it. Any other value makes invokeSuspend
     * throw.
     */
    @JvmField
    var label: Int = 0

    /**
     * create copies the three captured fields into a new instance, and invoke runs that fresh
     * instance rather than this one.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return LoadAvatarBitmap(appContext, avatarState, bitmapOutput, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as kotlin.coroutines.Continuation<*>) as LoadAvatarBitmap).invokeSuspend(Result.success(l4.q_2.a))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = q4.a_2.COROUTINE_SUSPENDED
        // getOrThrow rethrows a failed load here, before any label check, so bitmapOutput is left
        // unchanged in that case.
        var outcome: Any? = result.getOrThrow()
        val target: w0.U_2<Any?>
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            target = output!!
            Z4.l_2.v0(outcome)
        } else {
            Z4.l_2.v0(outcome)
            val dispatcher = I4.I_2.b
            val loader = LoadWalletIdCoroutine(appContext, avatarState, null)
            target = bitmapOutput
            output = target
            label = 1
            // If I4.A_2.C returns a value instead of the suspended marker, control falls through
            // and writes it at once without a resume.
            outcome = I4.A_2.C(dispatcher, loader, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        // A loader result that is neither null nor a Bitmap throws ClassCastException here.
        target.value = outcome as Bitmap?
        return l4.q_2.a
    }
}
