package requests

import androidx.activity.result.PickVisualMediaRequest
import media.MediaType

/** androidx.activity.result.PickVisualMediaRequest as the pickers fill it; [request] is the library's. */
class MediaRequest {
    @JvmField
    var mediaType: MediaType = MediaType

    fun request(): PickVisualMediaRequest = PickVisualMediaRequest.Builder().setMediaType(mediaType.type).build()
}
