package app.activitytrack

/**
 * A result awaited from another screen, as ResultCallback reads and writes it: [pending] while one is
 * awaited, [value] the last one received, [callback] (a SwitchedLambda) given each value, and [fallback]
 * (a DeferredAction) run when a replay finds no value stored.
 */
class ActivityTracker(@JvmField val callback: Any?, @JvmField val fallback: Any?) {
    @JvmField var pending = false
    @JvmField var value: Any? = null
}
