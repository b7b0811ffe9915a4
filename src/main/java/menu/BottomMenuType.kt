package menu

/**
 * The tabs of the main screen's bottom menu, in their order.
 */
enum class BottomMenuType {
    HOME,
    NEWS,
    MATCHES,
    SCHEDULE,
    DRAWS
}
