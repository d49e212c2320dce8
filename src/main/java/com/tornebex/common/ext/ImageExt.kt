package com.tornebex.common.ext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageListener {
    internal var readyBlock: ((resource: Drawable, model: Any?, target: ImageView, dataSource: String, isFirstResource: Boolean) -> Unit)? = null

    /** Called once the image is set, with the drawable shown, the model, the view, "LOCAL" and true. */
    fun onResourceReady(block: (resource: Drawable, model: Any?, target: ImageView, dataSource: String, isFirstResource: Boolean) -> Unit) {
        readyBlock = block
    }
}

/** Shows [model] (a drawable resource id, a Drawable or a Bitmap) at once. */
fun ImageView.loadImage(model: Any?, listener: (ImageListener.() -> Unit)? = null) {
    when (model) {
        is Int -> setImageResource(model)
        is Drawable -> setImageDrawable(model)
        is Bitmap -> setImageBitmap(model)
        else -> setImageDrawable(null)
    }
    val ready = listener?.let { ImageListener().apply(it).readyBlock } ?: return
    drawable?.let { ready(it, model, this, "LOCAL", true) }
}
