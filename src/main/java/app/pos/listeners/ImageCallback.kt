package app.pos.listeners

import android.widget.ImageView
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Coil listener of a product tile's image request: the loaded picture fills the tile (the
 * placeholder shows centred). The kind is the number the code passes (27) and selects nothing.
 */
class ImageCallback(kind: Int, private val imageView: ImageView) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
