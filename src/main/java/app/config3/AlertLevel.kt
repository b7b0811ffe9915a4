package app.config3

/**
 * How an alert banner is shown: as information or as a warning.
 */
enum class AlertLevel {
    INFO,
    WARNING
}
