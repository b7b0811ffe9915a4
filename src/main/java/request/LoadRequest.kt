package request

/**
 * A load that a home data source runs: [kind] names the data (1 the players, 2 the configuration). Every
 * load the code builds passes 2 and no key first; they are kept as given.
 */
class LoadRequest(val mode: Int, val key: Any?, val kind: Int)
