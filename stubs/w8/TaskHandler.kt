// Stand-in for a model entry of the Facebook SDK's model manager, its ModelManager.TaskHandler (a tracking SDK,
// not rebuilt): its use case, model file URL, rules file URL, version and thresholds.
package w8

class TaskHandler(val useCase: String, val assetUri: String, val ruleUri: String?, val versionId: Int, val thresholds: FloatArray?)
