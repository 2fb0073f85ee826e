/*
 * Renders the update card as a composable lambda and runs the download the card offers. The caller
 * shares two states with it, isDownloading and progress. The download writes them, and the card
 * reads them to show the bar and to disable its buttons. On success, the view model's update info
 * is cleared and the package file goes to an installer through a content URI. The downloading flag
 * falls back to false after every outcome.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import app.briveno.wallet.core.services.UpdateService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.accentColor
import theme.textPrimary
import theme.textSecondary

/**
 * The update dialog's card: the new version and its changes, then Update, which downloads the
 * release with its progress shown and hands the file to the installer, or Later, which dismisses.
 * The dialog can't be left while the download runs.
 */
class UpdateBannerContent(
    private val isRussian: Boolean,
    private val info: UpdateService.UpdateInfo,
    private val scope: CoroutineScope,
    private val context: Context,
    private val viewModel: AppViewModel,
    private val isDownloading: MutableState<Boolean>,
    private val progress: MutableFloatState,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The receiver and the change flags are ignored. The composer is cast to Composer, so any
     * other argument throws ClassCastException.
     */
    override fun invoke(column: Any?, composer: Any?, changed: Any?): Any? =
        w0.callComposable(composer as Composer) { Banner() }

    @Composable
    private fun Banner() {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(
                text = if (isRussian) "Доступно обновление" else "Update available",
                color = textPrimary(),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = (if (isRussian) "Версия " else "Version ") + info.versionName,
                color = textSecondary(),
                fontSize = 14.sp,
            )
            // A null, empty or whitespace-only changelog adds no line.
            info.changelog?.takeIf { it.isNotBlank() }?.let { Text(it, color = textPrimary(), fontSize = 14.sp) }
            if (isDownloading.value) {
                // The progress is passed as a lambda, so the indicator reads the value itself
                // instead of taking a value captured at composition time.
                LinearProgressIndicator(
                    progress = { progress.floatValue },
                    modifier = Modifier.fillMaxWidth(),
                    color = accentColor(),
                )
                // The percentage is cut, not rounded: 0.456 shows 45%.
                Text(
                    text = (if (isRussian) "Загрузка… " else "Downloading… ") + "${(progress.floatValue * 100).toInt()}%",
                    color = textSecondary(),
                    fontSize = 13.sp,
                )
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Later goes through ResetAction kind 0. Both buttons are disabled during a
                // download, so a second download can't start and the dialog can't be dismissed.
                TextButton(onClick = ResetAction(viewModel, 0)::invoke, enabled = !isDownloading.value) {
                    Text(if (isRussian) "Позже" else "Later", color = textSecondary())
                }
                Button(
                    onClick = ::download,
                    enabled = !isDownloading.value,
                    colors = ButtonDefaults.buttonColors(containerColor = accentColor()),
                ) {
                    Text(if (isRussian) "Обновить" else "Update")
                }
            }
        }
    }

    /**
     * The flag and progress are set before the launch, so the card switches to its progress view
     * at once, before the first callback arrives.
     */
    private fun download() {
        isDownloading.value = true
        progress.floatValue = 0f
        scope.launch {
            try {
                // Each reported value is written straight into the shared progress state; the
                // indicator and the percentage treat it as a fraction from 0 to 1.
                val file = UpdateService.downloadUpdate(context, info) { progress.floatValue = it }
                // This runs only after downloadUpdate returns normally, so a failed download keeps
                // the update info and the dialog.
                viewModel.updateInfoState.value = null
                // The authority is the package name plus ".fileprovider" and must match a provider
                // declared for the app. FLAG_GRANT_READ_URI_PERMISSION lets the installer read the
                // file, and FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context.
                context.startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .setDataAndType(
                            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file),
                            "application/vnd.android.package-archive",
                        )
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION),
                )
            } catch (_: Exception) {
                // A failed download leaves the dialog open for another try.
            } finally {
                // Placed in finally, so the buttons are enabled again after success or an
                // exception alike.
                isDownloading.value = false
            }
        }
    }
}
