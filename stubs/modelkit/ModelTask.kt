// Stand-in for a task of the Facebook SDK's model manager (a tracking SDK, not rebuilt): the player
// tag, rule id and rule file base URL that the model file reader uses.
package modelkit

class ModelTask(val playerTag: String, val ruleId: Int, val baseUrl: String?)
