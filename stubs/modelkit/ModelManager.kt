// Stand-in for the Facebook SDK's model manager (a tracking SDK, not rebuilt): no model folder is
// set up, so rule files resolve against the working directory and none is downloaded.
package modelkit

import java.io.File

object ModelManager {
    @JvmStatic
    fun directory(): File? = null
}
