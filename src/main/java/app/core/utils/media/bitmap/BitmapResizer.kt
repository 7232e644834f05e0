package app.core.utils.media.bitmap

import android.graphics.Bitmap

object BitmapResizer {

    /** Scales the bitmap down, keeping its aspect ratio, so that neither side exceeds maxSize. */
    fun resize(bitmap: Bitmap, maxSize: Int): Bitmap {
        val largest = maxOf(bitmap.width, bitmap.height)
        if (largest <= maxSize) return bitmap
        val scale = maxSize.toFloat() / largest
        return Bitmap.createScaledBitmap(
            bitmap,
            maxOf(1, Math.round(bitmap.width * scale)),
            maxOf(1, Math.round(bitmap.height * scale)),
            true
        )
    }
}
