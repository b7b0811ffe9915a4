// Stand-in for the Piano (AT Internet) analytics SDK, which no registry serves: holds the privacy
// level that the consent sets.
package tracking

import analytics2.ConsentConfig
import privacy.PrivacyLevel

class PrivacyController(initialLevel: PrivacyLevel) {

    @Volatile
    private var current: PrivacyLevel = initialLevel

    val level: PrivacyLevel
        get() = current

    /** The consent rules of the current level. */
    fun getConsentConfig(): ConsentConfig =
        if (current == PrivacyLevel.OPT_IN) ConsentConfig.OPT_IN else ConsentConfig.OPT_OUT

    fun setLevel(level: PrivacyLevel) {
        current = level
    }
}
