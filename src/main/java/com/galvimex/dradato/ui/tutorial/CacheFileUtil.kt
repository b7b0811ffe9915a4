/*
 * Writes a bitmap as PNG into a new temp file in the app cache directory, and deletes files by
 * path on an IO thread. Saving runs on the calling thread and consumes the bitmap, which is
 * recycled whether or not writing succeeds.
 */
package com.galvimex.dradato.ui.tutorial

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CacheFileUtil {

    companion object {

        fun saveBitmapToCache(context: Context, bmp: Bitmap, fileName: String): File {

            val file = createTempFile(context, fileName)
            val out = FileOutputStream(file)
            try {
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw IOException("Bitmap compression failed")
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                file.delete()
                throw t
            } finally {
                out.flush()
                out.close()
                bmp.recycle()
            }

            return file
        }

        /**
         * Creates a temp file in the cache dir, prefixed with the path of the given name
         */
        private fun createTempFile(context: Context, fileName : String): File {
            val cacheFileUri = Uri.parse(fileName)
            // The name's path part becomes the prefix, which createTempFile requires to be at
            // least three characters. Random digits and a .tmp suffix are appended, so repeated
            // names do not collide.
            return File.createTempFile(cacheFileUri.path, null, context.getCacheDir())
        }

        fun deleteFileAsynk(filePath: String) {
            // The delete result is discarded and errors are only printed.
            Single.fromCallable { File(filePath).delete() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { it.printStackTrace() })
        }
    }
}
