package managers

/**
 * The player-match push topics, each sent to TelnoTec under its own boolean user property.
 */
enum class WonderPushNotificationChoice(val propertyName: String) {
    BEGINNING_OF_MATCH("bool_match_start"),
    END_OF_SET("bool_set_end"),
    END_OF_MATCH("bool_match_end"),
}
