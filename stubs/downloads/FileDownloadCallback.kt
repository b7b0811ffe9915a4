// Stand-in for the Facebook SDK's file download callback (a tracking SDK, not rebuilt).
package downloads

import java.io.File

interface FileDownloadCallback {
    fun onComplete(file: File)
}
