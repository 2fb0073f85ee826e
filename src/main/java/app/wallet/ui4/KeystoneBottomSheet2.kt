/*
 * Draws a Keystone bottom sheet: a header row, then an animated body that switches on a shared
 * phase state. The constructor stores its arguments in fields under new names. Invoking the
 * composable reads the phase from that state and animates between phases with a remembered
 * transition spec. It hands PhaseContent the title, subtitle, message, request id, completion
 * callback, both state holders and the phase being shown. The header shows a close button, which
 * calls the dismissal lambda, only when the testnet flag is false.
 */
package app.wallet.ui4

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.transitions.AnimationLambda as AnimationSpecs
import app.wallet.common.StaticList
import theme.Palette as AppColors
import theme.DarkThemeLocal
import java.util.UUID

class KeystoneBottomSheet2(private val isTestnetPhase: Boolean, state: () -> Unit, sizeClass: Boolean, value: MutableState<PhaseState?>, phaseTitle: String, phaseSubtitle: String, phaseMsgOverride: String?, phaseErrorOverride: UUID?, onPhaseComplete: (Any?, Any?) -> Unit, onPhaseCancelled: MutableState<*>) {
    private val onDismiss = state
    private val isCompact = sizeClass
    private val phaseState = value
    private val title = phaseTitle
    private val subtitle = phaseSubtitle
    /**
     * A null value reaches PhaseContent as an empty string through orEmpty.
     */
    private val message = phaseMsgOverride
    /**
     * This must be non-null whenever the body composes, because the content lambda applies !! to
     * it and throws otherwise.
     */
    private val requestId = phaseErrorOverride
    private val onConfirm = onPhaseComplete
    /**
     * The content lambda hands this on cast to MutableState<String>, and it travels with the phase
     * state into PhaseContent.
     */
    private val selectedState = onPhaseCancelled

    @Composable
    operator fun invoke(scaffoldPadding: ColumnScope) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "Keystone", color = if (DarkThemeLocal.current) AppColors.textPrimaryDark else AppColors.textPrimaryLight, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                val isKeystone: Boolean = !isTestnetPhase
                // The close button is only offered outside the testnet phase
                if (isKeystone) {
                    IconButton(onClick = onDismiss) {
                        StaticList(isCompact, 5)
                    }
                }
            }
            // Reading value here subscribes this composable, so a change to the phase recomposes
            // it and starts the animated transition.
            val phase = phaseState.value
            // remember builds the spec once and keeps that same object across recompositions of
            // this sheet.
            val transitionSpec = remember { AnimationSpecs(25) }
            // The label only names this transition in Compose tooling. PhaseContent is handed the
            // phase state itself, and the animated target as the step it draws.
            AnimatedContent(targetState = phase, transitionSpec = { transitionSpec(this) as androidx.compose.animation.ContentTransform }, label = "ks_tc_phase") {
                // A null phase is drawn as SHOW_QR. The phase state is also passed along so that
                // PhaseContent can move the sheet to another phase.
                PhaseContent(title, subtitle, message.orEmpty(), isCompact, isTestnetPhase, requestId!!, onConfirm, selectedState as MutableState<String>, phaseState as MutableState<String>, it ?: PhaseState.SHOW_QR)
            }
        }
    }
}
