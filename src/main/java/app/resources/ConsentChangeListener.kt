/*
 * Forwards every consent change reported by the consent SDK to the application's applyConsent,
 * passing the tracker and preferences manager given at construction.
 */
package app.resources

import com.galvimex.dradato.RgApplication
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import analytics.PreferencesManager
import managers.TrackingManager as XitiTracker

class ConsentChangeListener(val application: RgApplication, val consentAction: XitiTracker, val secondaryAction: PreferencesManager) : EventListener() {
    override fun consentChanged(event: ConsentChangedEvent) {
        application.applyConsent(consentAction, secondaryAction)
    }
}
