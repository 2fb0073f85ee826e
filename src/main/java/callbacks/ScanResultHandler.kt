package callbacks

import androidx.compose.runtime.MutableState
import app.wallet.ui3.ChangePinCallback

/** The scanner's result: the code read goes into [result], then the scanner closes over [state] (as its back button does). */
class ScanResultHandler(private val state: MutableState<Any?>, private val result: MutableState<Any?>?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(code: Any?): Any? {
        result?.value = code
        return ChangePinCallback(state, kind)()
    }
}
