// Stand-in for the Facebook SDK's rule file handler (a tracking SDK, not rebuilt): it takes the rule
// file of a model task and enables nothing.
package tasks

import downloads.FileDownloadCallback
import modelkit.Model
import modelkit.ModelTask
import java.io.File

class RuleFileHandler(val kind: Int, val task: ModelTask, val model: Model) : FileDownloadCallback {
    override fun onComplete(file: File) = Unit
}
