package app.wallet.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

// Compose companions under the short member names the decompiled send pieces call them by; each
// is the constant that lib's I0.b_2, c0.j_2, v1.z_2 and P0.w_2 give under the same letter.
internal val Alignment.Companion.a: Alignment get() = I0.b_2.a
internal val Alignment.Companion.e: Alignment get() = I0.b_2.e
internal val Alignment.Companion.j: Alignment get() = I0.b_2.j
internal val Alignment.Companion.l: Alignment.Vertical get() = I0.b_2.l
internal val Alignment.Companion.n: Alignment.Horizontal get() = I0.b_2.n
internal val Arrangement.c: Arrangement.Vertical get() = c0.j_2.c
internal val FontWeight.Companion.f: FontWeight get() = v1.z_2.f
internal val FontWeight.Companion.h: FontWeight get() = v1.z_2.h
internal val Color.Companion.d: Color get() = P0.w_2(P0.w_2.d)
internal val Color.Companion.h: Color get() = P0.w_2(P0.w_2.h)
