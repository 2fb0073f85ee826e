package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * ActivityResultContracts.RequestPermission under the name the decompiled code gives it; the
 * shrinker merged the permission contracts into one class, and false picks the single permission.
 */
class Q_2(@Suppress("unused") private val multiple: Boolean) : ActivityResultContract<String, Boolean>() {
    private val contract = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = contract.parseResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? =
        contract.getSynchronousResult(context, input)
}
