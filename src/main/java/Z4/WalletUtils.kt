package Z4

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import y0.ItemVector

object WalletUtils {
    /**
     * Compose's IntervalList binary search: the position in [vector] of the interval (an
     * f0.Interval) that holds item [index].
     */
    @JvmStatic
    fun binarySearchIndex(index: Int, vector: ItemVector): Int {
        var left = 0
        var right = vector.size - 1
        while (left < right) {
            val middle = left + (right - left) / 2
            val start = (vector.content[middle] as f0.Interval).startIndex
            if (start == index) return middle
            if (start < index) {
                left = middle + 1
                if (index < (vector.content[left] as f0.Interval).startIndex) return middle
            } else {
                right = middle - 1
            }
        }
        return left
    }

    /** The FragmentActivity that [context] is or wraps, or null. */
    @JvmStatic
    fun findActivity(context: Context): FragmentActivity? = when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    /** A chain's chip: [label] in [color] when [selected], as the NFT filter chips draw it. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ChainItem(label: String, selected: Boolean, color: Long, isDark: Boolean, onClick: () -> Unit) =
        app.wallet.ui.filterChip(label, selected, androidx.compose.ui.graphics.Color(color), isDark, onClick)
}
