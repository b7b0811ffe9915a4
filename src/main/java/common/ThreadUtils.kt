package common

/**
 * A time difference shown on a media cell: analytics.Days, Hours or Minutes. [kind] is the marker
 * that each of them passes up (0).
 */
abstract class ThreadUtils(val kind: Int)
