package helpers

import android.content.Context
import androidx.fragment.app.FragmentActivity

/** The activity helpers of Z4.WalletUtils under this name. */
object WalletUtils {
    @JvmStatic
    fun findActivity(context: Context): FragmentActivity? = Z4.WalletUtils.findActivity(context)
}
