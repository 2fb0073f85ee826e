package home

import android.content.Context
import androidx.compose.runtime.MutableState
import app.onboarding.SeedInputHandler

/** The Keystone PIN stage's confirmed PIN (kind 2): [pin] takes it, [mode] the biometric offer or the instructions. */
@Suppress("UNCHECKED_CAST")
fun HomeItemAction(context: Context, pin: MutableState<*>, mode: MutableState<*>, kind: Int) =
    SeedInputHandler(context, pin as MutableState<String>, mode as MutableState<Any>, kind)
