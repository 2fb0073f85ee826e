package app.briveno.wallet

import android.app.Activity
import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * The rule that goes before a compose rule: it declares [activity], which the compose rule starts and no
 * manifest merger declares here, then runs the test class's own [setUp]; [tearDown] runs after the test.
 */
fun registerActivity(activity: Class<out Activity>, setUp: () -> Unit = {}, tearDown: () -> Unit = {}) =
    object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, activity))
            setUp()
        }

        override fun after() = tearDown()
    }
