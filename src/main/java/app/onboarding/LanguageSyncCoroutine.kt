/*
 * Sets the interface language in the wallet repository as a two-state suspendable step. invoke
 * gets a new instance from create and runs invokeSuspend. On its first run invokeSuspend picks
 * LanguageOption.EN when useEnglish is true and RU otherwise, then calls
 * host.repository.setLanguage with itself as the second argument.
 */
package app.onboarding

import app.ui.actions.AppViewModel
import app.wallet.query.LanguageOption
import app.wallet.query.WalletRepository
import app.wallet.sheets.WalletSheets

/**
 * Stores the chosen interface language in the repository.
 */
class LanguageSyncCoroutine(
    val host: AppViewModel,
    val useEnglish: Boolean,
    completion: kotlin.coroutines.Continuation<*>?
) : r4.i(2, completion),
    (Any?, Any?) -> Any? {

    /**
     * 0 before setLanguage is called and 1 after it; invokeSuspend throws for any other value.
     */
    private var state: Int = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return LanguageSyncCoroutine(host, useEnglish, completion)
    }

    override fun invoke(coroutineScope: Any?, continuation: Any?): Any? {
        return (create(coroutineScope, continuation as kotlin.coroutines.Continuation<*>) as LanguageSyncCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = q4.a_2.COROUTINE_SUSPENDED
        val label = state
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            WalletSheets.throwOnFailure(result)
        } else {
            WalletSheets.throwOnFailure(result)
            val repository: WalletRepository = host.repository
            val language = if (useEnglish) LanguageOption.EN else LanguageOption.RU
            // Set before the call so that a later invokeSuspend takes the state 1 path and returns
            // Unit without calling setLanguage again.
            state = 1
            if (repository.setLanguage(language, this) == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}
