package g

object StyleableIds {
    /** AppCompat's R.styleable.AppCompatImageView: src, srcCompat, tint, tintMode. */
    @JvmField
    val imageView: IntArray = androidx.appcompat.R.styleable.AppCompatImageView
}
