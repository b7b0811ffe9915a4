// Stand-in for the Piano (AT Internet) analytics SDK, which no registry serves: holds the privacy
// level that the consent sets.
package tracking

import privacy.PrivacyLevel

class PrivacyController(initialLevel: PrivacyLevel) {

    @Volatile
    private var current: PrivacyLevel = initialLevel

    val level: PrivacyLevel
        get() = current

    fun setLevel(level: PrivacyLevel) {
        current = level
    }
}
