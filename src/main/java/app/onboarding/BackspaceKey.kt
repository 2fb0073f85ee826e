package app.onboarding

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import w0.callComposable

/** The face of the PIN pad's backspace key, the composable lambda that [LambdaCache] holds. */
object BackspaceKey : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = callComposable(composer as Composer) {
        Text("\u232b", fontSize = 22.sp)
    }
}
