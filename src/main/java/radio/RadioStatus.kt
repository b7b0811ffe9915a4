package radio

/** State of the live radio button: off in the config, available, or playing. */
enum class RadioStatus {
    ACTIVATED,
    UNACTIVATED,
    PLAYING
}
