package v1

import androidx.compose.ui.text.font.FontVariation

/** FontVariation.Setting: a() is its axis name, a its value. */
class x(private val setting: FontVariation.Setting) {
    fun a(): String = setting.axisName

    val a: Float
        get() = setting.toVariationValue(null)
}
