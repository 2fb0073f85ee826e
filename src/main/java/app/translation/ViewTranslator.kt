/*
 * Bridges Android's view translation API to the slot-based items held by a ContactInsertAdapter.
 * Requests are built per item id from the item model's text list. Responses come back keyed by the
 * same ids, and each translated text is handed to the setText action stored on that model.
 * Response handling runs only on API 31 and above, and it is routed onto the main thread first.
 */
package app.translation

import tasks.Runnable2
import slots.TranslationSlot
import config.TextKeys
import config.TranslationAction
import config.TranslationKeys
import text.TranslationValue

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse

import java.util.function.Consumer

object ViewTranslator {
    /** Apply translated text responses to the matching slots. */
    @JvmStatic
    fun applyTranslationResponses(adapter: ContactInsertAdapter, responses: LongSparseArray<ViewTranslationResponse>) {
        // Walks the sparse array by index and looks each entry up by its key. Any entry that lacks
        // a response, a slot, a model, a setText action or a callback is skipped silently.
        var i = 0
        while (i < responses.size()) {
            val itemId = responses.keyAt(i)
            val response = responses.get(itemId)
            val translatedText = response?.let { ViewTranslationCompat.getResponseValue(it) }?.text
            if (translatedText != null) {
                // The Long item id is narrowed with toInt before the slot lookup, so it must fit
                // in an Int to reach the same slot used when building requests.
                val slot = adapter.translationSlots().f(itemId.toInt()) as TranslationSlot?
                if (slot != null) {
                    val itemModel = slot.model
                    if (itemModel != null) {
                        val action = itemModel.config.values[TranslationKeys.setText] as TranslationAction<*>?
                        if (action != null) {
                            val setter = action.callback as ((TranslationValue) -> Boolean)?
                            if (setter != null) {
                                setter(TranslationValue(6, translatedText.toString(), null))
                            }
                        }
                    }
                }
            }
            i++
        }
    }

    /** Build translation requests from targeted ids. */
    fun buildTranslationRequests(adapter: ContactInsertAdapter, ids: LongArray, formats: IntArray, consumer: Consumer<ViewTranslationRequest>) {
        for (itemId in ids) {
            // An id with no slot or no model produces no request.
            val slot = adapter.translationSlots().f(itemId.toInt()) as TranslationSlot? ?: continue
            val itemModel = slot.model ?: continue
            ViewTranslationCompat.ensureSupported()
            val autofillId = adapter.view.getAutofillId()
            val requestBuilder = ViewTranslationCompat.createRequestBuilder(
                autofillId,
                itemModel.id,
            )
            // Text values are joined with newlines, so a list of "Hi" and "there" becomes
            // "Hi\nthere". A missing list emits nothing, while an empty list still emits a request
            // with an empty body.
            val texts = itemModel.config.values[TextKeys.text] as List<*>?
            val body = texts?.joinToString("\n")
            if (body != null) {
                ViewTranslationCompat.addRequestValue(
                    requestBuilder,
                    TranslationRequestValue.forText(
                        TranslationValue(6, body, null),
                    ),
                )
                consumer.accept(requestBuilder.build())
            }
        }
    }

    /** Apply [responses] on the main thread, posting to the adapter's view when called from another thread. */
    fun translateOnMainThread(adapter: ContactInsertAdapter, responses: LongSparseArray<ViewTranslationResponse>) {
        // Below API 31, where android.view.translation does not exist, responses are dropped.
        if (Build.VERSION.SDK_INT < 31) return
        val mainLooper = Looper.getMainLooper()
        if (mainLooper.getThread() == Thread.currentThread()) {
            applyTranslationResponses(adapter, responses)
        } else {
            adapter.view.post(
                Runnable2(9, adapter, responses)
            )
        }
    }
}
