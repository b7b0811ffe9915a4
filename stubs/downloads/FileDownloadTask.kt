// Stand-in for the Facebook SDK's file download task (a tracking SDK, not rebuilt): nothing is
// fetched, so the callback is never called.
package downloads

import java.io.File

class FileDownloadTask(val url: String, val destination: File, val callback: FileDownloadCallback) {
    fun execute() = Unit
}
