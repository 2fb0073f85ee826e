package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** androidx.lifecycle.ViewModelKt. */
object Q_2 {
    /** viewModelScope. */
    @JvmStatic
    fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
