package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions as ExtensionVersions
import java.util.Locale

/**
 * Helper for accessing features in [Build.VERSION].
 */
public object BuildVersion {
    public const val NONE: Int = 0

    init {
        // Reads the SDK extension versions on API 30 and above.
        if (Build.VERSION.SDK_INT >= 30) ExtensionVersions.getExtensionVersion(Build.VERSION_CODES.R)
        if (Build.VERSION.SDK_INT >= 30) ExtensionVersions.getExtensionVersion(31)
        if (Build.VERSION.SDK_INT >= 30) ExtensionVersions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        if (Build.VERSION.SDK_INT >= 30) ExtensionVersions.getExtensionVersion(1_000_000)
    }

    /**
     * "REL" marks a release build, which never counts as a pre-release codename. Otherwise
     * codenames compare case-insensitively in lexical order, so "UPSIDEDOWNCAKE" is at least
     * "TIRAMISU" because U sorts after T.
     */
    public fun isCodenameAtLeast(buildCodename: String, activeCodename: String): Boolean = when {
        // Never at least when not actually a pre-release API level.
        "REL" == activeCodename -> false
        else ->
            // Codenames are compared in lexical order, ignoring case.
            activeCodename.uppercase(Locale.ROOT) >= buildCodename.uppercase(Locale.ROOT)
    }

    /**
     * Whether the device has active `Tiramisu` APIs.
     */
    public val isAtLeastTiramisu: Boolean
        get() = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> true
            // On the level just below Tiramisu, only a pre-release codename can report Tiramisu
            // APIs.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 -> isCodenameAtLeast(
                "Tiramisu",
                Build.VERSION.CODENAME
            )
            else -> false
        }

    /**
     * Whether the device has active `VanillaIceCream` APIs.
     */
    public val isAtLeastVanillaIceCream: Boolean
        get() = when {
            // 35 is written as a literal rather than a version constant.
            Build.VERSION.SDK_INT >= 35 -> true
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> isCodenameAtLeast(
                "VanillaIceCream",
                Build.VERSION.CODENAME
            )
            else -> false
        }
}
