package app.core

/** The shared instance kept by ViewUtils; [kind] picks the work, as in the other dispatchers. */
class SharedCallback(val kind: Int)
