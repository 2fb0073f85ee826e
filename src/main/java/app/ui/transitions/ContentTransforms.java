package app.ui.transitions;

import androidx.compose.animation.ContentTransform;
import androidx.compose.animation.SizeTransform;

/** ContentTransform's size transform setter (the one its `using` calls). */
final class ContentTransforms {
    private ContentTransforms() {
    }

    static void setSizeTransform(ContentTransform transform, SizeTransform sizeTransform) {
        transform.setSizeTransform$animation_release(sizeTransform);
    }
}
