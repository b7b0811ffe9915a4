package d7

/**
 * A remote read that a cached source runs when it goes to the network: [block] is the suspending
 * request, called once per run.
 */
class EventTracker(val block: suspend () -> Any?)
