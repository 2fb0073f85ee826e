package widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.textPrimary

/** The numbered words of a seed phrase, two a row. */
@Composable
fun SeedWordGrid(words: List<String>, modifier: Modifier?) {
    // A null modifier falls back to full width; a caller's modifier replaces that default rather
    // than adding to it.
    Column(modifier ?: Modifier.fillMaxWidth()) {
        // chunked(2) gives the rows; with an odd word count, the last row holds a single word.
        words.chunked(2).forEachIndexed { row, pair ->
            Row(Modifier.fillMaxWidth()) {
                // The shown number is row * 2 + column + 1, so the second word of the third row
                // (row 2, column 1) reads 6.
                pair.forEachIndexed { column, word ->
                    Text("${row * 2 + column + 1}. $word", Modifier.weight(1f).padding(vertical = 4.dp), color = textPrimary(), fontSize = 14.sp)
                }
            }
        }
    }
}
