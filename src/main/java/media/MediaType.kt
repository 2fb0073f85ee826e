package media

import androidx.activity.result.contract.ActivityResultContracts

/** ActivityResultContracts.PickVisualMedia.ImageOnly, the picker's media type: images only. */
object MediaType {
    val type: ActivityResultContracts.PickVisualMedia.VisualMediaType
        get() = ActivityResultContracts.PickVisualMedia.ImageOnly
}
