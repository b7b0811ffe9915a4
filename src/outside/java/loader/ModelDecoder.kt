/*
 * Implements i7.k for untyped sources and picks the conversion by type: 0 reads an InputStream
 * through g8.s1_2.b, 1 takes a Bitmap, 2 a nullable Drawable, and any other value a File.
 */
package loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.io.File
import java.io.IOException
import java.io.InputStream
import com.bumptech.glide.load.Options

class ModelDecoder(val type: Int) : i7.k<Any, Any?> {
    /**
     * Accepts every source, so a source of the wrong type shows up only in b, as
     * ClassCastException.
     */
    override fun a(source: Any, options: Options): Boolean {
        return true
    }

    override fun b(source: Any, width: Int, height: Int, options: Options): k7.y_2<Any?>? {
        val value = when (type) {
            0 -> {
                try {
                    q7.c_2(g8.s1_2.b(source as InputStream))
                } catch (err: Exception) {
                    // Any failure while reading the stream is rethrown as IOException that keeps
                    // the original cause.
                    throw IOException("Cannot load SVG from stream", err)
                }
            }
            1 -> q7.c_2(source as Bitmap)
            // A null Drawable gives a null result.
            2 -> (source as Drawable?)?.let { t7.e_2(it, 0) }
            else -> u7.a_2(source as File)
        }
        return value as k7.y_2<Any?>?
    }
}
