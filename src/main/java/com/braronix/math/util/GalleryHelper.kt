package com.braronix.math.util

import android.content.Context
import android.media.MediaScannerConnection

class GalleryHelper {
    companion object {
        /**
         * Asks the media scanner to add the file to the gallery.
         */
        fun scanFile(context: Context, path: String) {
            // A null mime type array lets the scanner judge by the file. A null callback means no
            // completion notice.
            MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
        }
    }
}
