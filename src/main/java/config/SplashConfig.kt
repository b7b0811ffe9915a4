package config

/**
 * The remote-config "splash_config" value: time slots (epoch milliseconds, bounds inclusive) in
 * which each special splash plays.
 */
data class SplashConfig(val slots: List<Slot>? = null) {

    data class Slot(
        val start1: Long = 0,
        val end1: Long = 0,
        val start2: Long = 0,
        val end2: Long = 0,
        val start3: Long = 0,
        val end3: Long = 0,
    )
}
