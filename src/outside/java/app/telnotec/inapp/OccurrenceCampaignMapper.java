/*
 * A Function that combines the EventOccurrence and manager fixed at construction with each emitted
 * Campaign. It returns the result of one of two static InAppMessageStreamManager methods chosen by
 * kind.
 */
package app.telnotec.inapp;

import com.telnotec.sdk.inappmessaging.internal.InAppMessageStreamManager;
import com.telnotec.sdk.inappmessaging.model.Campaign;
import com.telnotec.sdk.inappmessaging.model.EventOccurrence;

import io.reactivex.functions.Function;

public final class OccurrenceCampaignMapper implements Function {
    public final int kind;
    public final InAppMessageStreamManager manager;
    public final EventOccurrence occurrence;

    public OccurrenceCampaignMapper(InAppMessageStreamManager recipient, EventOccurrence ticket, int sn) {
        this.kind = sn;
        this.manager = recipient;
        this.occurrence = ticket;
    }

    @Override
    public final Object apply(Object host) {
        // Kind 0 selects the first method, and every other value selects the second. Either way,
        // the emitted value must be a Campaign or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                Object result = InAppMessageStreamManager.i(this.manager, this.occurrence, (Campaign)host);
                return result;
            }
            default: {
                Object result = InAppMessageStreamManager.e(this.manager, this.occurrence, (Campaign)host);
                return result;
            }
        }
    }
}
