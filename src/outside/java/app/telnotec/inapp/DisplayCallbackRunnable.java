/*
 * Holds one deferred call as an RxJava Action, with its kind, target and argument fixed at
 * construction. Kinds 0 to 3 call static DisplayCallbacksImpl methods with a String, an error
 * reason, a List or a dismiss type. Kind 4 calls an ImpressionStorageClient method with a
 * CampaignImpressionList. Any other kind unregisters a PrefChangeListener from the preferences of
 * a SharedPreferencesObservable.
 */
package app.telnotec.inapp;

import com.telnotec.sdk.inappmessaging.InAppMessagingDisplayCallbacks;
import com.telnotec.sdk.inappmessaging.internal.DisplayCallbacksImpl;
import com.telnotec.sdk.inappmessaging.internal.ImpressionStorageClient;
import com.telnotec.sdk.inappmessaging.model.CampaignImpressionList;

import analytics.SharedPreferencesObservable;

import app.core.PrefChangeListener;

import java.util.List;

import io.reactivex.functions.Action;

public final class DisplayCallbackRunnable implements Action {
    public final int kind;
    /**
     * Declared as Object for every kind. The casts in run must match the kind, and a mismatch
     * surfaces only when the action runs, as a ClassCastException.
     */
    public final Object target;
    /**
     * Its expected type depends on kind, just as target's does.
     */
    public final Object argument;

    public DisplayCallbackRunnable(int sn, Object thisRef, Object argument) {
        this.kind = sn;
        this.target = thisRef;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DisplayCallbacksImpl.f((DisplayCallbacksImpl)this.target, (String)this.argument);
                return;
            case 1:
                DisplayCallbacksImpl.c((DisplayCallbacksImpl)this.target,
                        (InAppMessagingDisplayCallbacks.InAppMessagingErrorReason)this.argument);
                return;
            case 2:
                DisplayCallbacksImpl.l((DisplayCallbacksImpl)this.target, (List)this.argument);
                return;
            case 3:
                DisplayCallbacksImpl.m((DisplayCallbacksImpl)this.target,
                        (InAppMessagingDisplayCallbacks.InAppMessagingDismissType)this.argument);
                return;
            case 4:
                ImpressionStorageClient.a((ImpressionStorageClient)this.target, (CampaignImpressionList)this.argument);
                return;
            // Every kind above 4, and any negative kind, reaches this unregister branch.
            default:
                ((SharedPreferencesObservable)this.target).preferences.unregisterOnSharedPreferenceChangeListener((PrefChangeListener)this.argument);
        }
    }
}
