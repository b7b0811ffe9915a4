package analytics2

/**
 * The kinds of data a consent config covers; ALL covers every kind.
 */
enum class ConsentCategory {
    VISITOR,
    PRIVACY,
    ALL
}
