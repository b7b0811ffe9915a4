/*
 * Binds one Campaign so that RxJava stages can feed it a Boolean. As a Consumer it passes the
 * campaign and the Boolean to one static InAppMessageStreamManager method, and as a Function it
 * returns the result of another.
 */
package app.telnotec.inapp;

import com.telnotec.sdk.inappmessaging.internal.InAppMessageStreamManager;
import com.telnotec.sdk.inappmessaging.model.Campaign;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class CampaignCallback implements Consumer, Function {
    public final Campaign campaign;

    public CampaignCallback(Campaign recipient) {
        this.campaign = recipient;
    }

    @Override
    public void accept(Object assetId) {
        // The emitted value is cast to Boolean, so any other type throws ClassCastException.
        InAppMessageStreamManager.k(this.campaign, (Boolean)assetId);
    }

    @Override
    public Object apply(Object assetId) {
        Object result = InAppMessageStreamManager.j(this.campaign, (Boolean)assetId);
        return result;
    }
}
