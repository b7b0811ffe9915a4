/*
 * Keeps one match's follow state in step across a local string-set preference, the button icon
 * and, with consent, a TelnoTec user property. Four services sit behind lazies that resolve on
 * first use, but the constructor resolves the preferences one at once to watch three alert
 * preferences through Rx subscriptions held in disposables. isSubscribed and setSubscribed build
 * the same key, config year followed by match id, so they agree on which set entry stands for the
 * match. setSubscribed either applies the change or, when subscribing while notifications are off,
 * asks the user through a dialog.
 */
package app.notifications;

import android.widget.ImageView;
import android.widget.Toast;

import com.galvimex.androlandgarros.R;
import com.telnotec.sdk.TelnoTec;

import analytics.FavoritePlayerHandler;
import analytics.NotificationSettings;
import analytics.PreferencesManager;
import analytics.RemoteConfigRepository;
import analytics.TelnoTecProperties;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import androidx.appcompat.app.AlertDialog;

import java.util.HashSet;
import java.util.Iterator;

import app.schedule.ServiceProvider;

import app.callbacks3.SwitchFunction;

import app.callbacks4.SwitchDelegate;

import app.config2.InitConfig;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import org.koin.core.component.KoinComponent;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.Arrays;


import ui.DismissClickListener;



/**
 * Drives one match's subscribe button. The followed state is a year-prefixed match id in a
 * preference set, mirrored to TelnoTec when consent is given.
 */
public final class MatchSubscriptionToggle implements KoinComponent {
    public final String matchId;
    /**
     * Each Object field holds a kotlin Lazy and is cast back at use: sessionLazy to
     * RemoteConfigRepository, notificationsLazy to NotificationSettings, preferencesLazy to
     * PreferencesManager and favoritesLazy to FavoritePlayerHandler.
     */
    public final Object sessionLazy;
    public final Object notificationsLazy;
    public final Object preferencesLazy;
    public final Object favoritesLazy;
    /**
     * Owns the three preference subscriptions made in the constructor; disposing it stops all of
     * them together.
     */
    public final CompositeDisposable disposables;
    public final ImageView matchSubscriptionButton;

    /**
     * Set to null on every applied change and to TRUE when the notifications dialog is shown; this
     * class sets no other value.
     */
    public Boolean favorite;

    /** The subscribe button, as the match details callbacks name it. */
    public final ImageView getIconView() {
        return matchSubscriptionButton;
    }

    public MatchSubscriptionToggle(ImageView imageView, String str) {
        this.matchSubscriptionButton = imageView;
        this.matchId = str;
        // SYNCHRONIZED means concurrent first calls to getValue() still run each ServiceProvider
        // only once.
        this.preferencesLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, 16));
        this.sessionLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, 17));
        this.favoritesLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, 18));
        this.notificationsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, 19));
        this.disposables = new CompositeDisposable();
        Iterator it = Arrays.asList(new String[]{"pref_beginning_of_match_subscription", "pref_end_of_match_subscription", "pref_end_of_set_subscription"}).iterator();
        while (it.hasNext()) {
            // Each of the three keys gets its own subscription with a fresh SwitchDelegate
            // wrapping a SwitchFunction bound to this instance.
            Observable<Boolean> preferenceFlow = ((PreferencesManager) ((Lazy) this.preferencesLazy).getValue()).createPreferenceFlow((String) it.next(), false);
            SwitchDelegate switchDelegate = new SwitchDelegate(new SwitchFunction(this, 12), 18);
            // ON_ERROR_MISSING is RxJava's placeholder consumer, which passes an error to
            // RxJavaPlugins rather than handling it here.
            Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
            this.disposables.add(preferenceFlow.subscribe(switchDelegate, errorConsumer));
        }
    }

    public final boolean isSubscribed() {
        FavoritePlayerHandler favoritePlayerHandler = (FavoritePlayerHandler) ((Lazy) this.favoritesLazy).getValue();
        InitConfig.Infosys infosys = ((RemoteConfigRepository) ((Lazy) this.sessionLazy).getValue()).getConfig().getInfosys();
        // A missing Infosys or year becomes an empty prefix, so the key is the bare match id; with
        // year "Y" and match "M7" the key is "YM7".
        String str = infosys != null ? infosys.getYear() : null;
        if (str == null) {
            str = "";
        }
        String str2 = this.matchId;
        return favoritePlayerHandler.prefs.getFavoriteMatchIds().contains(str.concat(str2));
    }

    public final void setSubscribed(boolean z, boolean z2) {
        int i;
        // Applies when TelnoTec notifications are on and at least one of the three match alerts is
        // on, or whenever z is false, so unsubscribing never needs notifications. Example: z true,
        // notifications on and only end-of-set on applies; z true with notifications off goes to
        // the dialog branch.
        if (((NotificationSettings) ((Lazy) this.notificationsLazy).getValue()).preferences.getPreferences().getBoolean("pref_telnotec_notifications_enabled", false) && (((NotificationSettings) ((Lazy) this.notificationsLazy).getValue()).preferences.getPreferences().getBoolean("pref_beginning_of_match_subscription", false) || ((NotificationSettings) ((Lazy) this.notificationsLazy).getValue()).preferences.getPreferences().getBoolean("pref_end_of_set_subscription", false) || ((NotificationSettings) ((Lazy) this.notificationsLazy).getValue()).preferences.getPreferences().getBoolean("pref_end_of_match_subscription", false)) || !z) {
            this.favorite = null;
            FavoritePlayerHandler favoritePlayerHandler = (FavoritePlayerHandler) ((Lazy) this.favoritesLazy).getValue();
            InitConfig.Infosys infosys = ((RemoteConfigRepository) ((Lazy) this.sessionLazy).getValue()).getConfig().getInfosys();
            String year = infosys != null ? infosys.getYear() : null;
            if (year == null) {
                year = "";
            }
            String str = this.matchId;
            PreferencesManager preferencesManager = favoritePlayerHandler.prefs;
            // Edits a copy, so the set returned by getFavoriteMatchIds is not changed in place;
            // adding a present key or removing an absent one leaves it as it was, so a repeated
            // call changes nothing.
            HashSet hashSet = new HashSet(preferencesManager.getFavoriteMatchIds());
            String concat = year.concat(str);
            if (!z) {
                hashSet.remove(concat);
            } else {
                hashSet.add(concat);
            }
            // commit() writes synchronously, so the write is done before the TelnoTec sync
            // below.
            preferencesManager.getPreferences().edit().putStringSet("pref_favorite_match_list_id", hashSet).commit();
            TelnoTecProperties telnoTecProperties = favoritePlayerHandler.favoritesRepo;
            // Without consent only local state changes; the TelnoTec property keeps its old
            // value.
            if (TelnoTec.getUserConsent()) {
                JSONObject jSONObject = new JSONObject();
                JSONArray jSONArray = new JSONArray();
                // Sends the whole followed set as read through telnoTecProperties.preferences, not
                // only this match's change.
                Iterator it = telnoTecProperties.preferences.getFavoriteMatchIds().iterator();
                while (it.hasNext()) {
                    jSONArray.put((String) it.next());
                }
                try {
                    jSONObject.put("string_followedmatches", jSONArray);
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
                TelnoTec.putProperties(jSONObject);
            }
            ImageView imageView = this.matchSubscriptionButton;
            if (!z) {
                i = R.drawable.ic_match_unsubscribe;
            } else {
                i = R.drawable.ic_match_subscribe;
            }
            // The icon follows z, not the stored set: false shows ic_match_unsubscribe, true shows
            // ic_match_subscribe.
            imageView.setImageResource(i);
            if (z2) {
                // Duration 0 is Toast.LENGTH_SHORT; the toast only appears when z2 is true, with
                // its text chosen by z.
                Toast.makeText(imageView.getContext(), !z ? R.string.match_notification_unsubscribe_message : R.string.match_notification_subscribe_message, 0).show();
                return;
            }
            return;
        }
        // Notifications are off. Without z2 the call does nothing: no preference, icon or
        // TelnoTec change.
        if (z2) {
            this.favorite = Boolean.TRUE;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.matchSubscriptionButton.getContext(), R.style.AlertDialogTheme);
            dialogBuilder.setTitle(R.string.notifications_alert_match_title);
            dialogBuilder.setMessage(R.string.notifications_alert_match_message);
            // setCancelable(false) stops back presses and outside taps from closing the dialog, so
            // it ends only through one of its two buttons.
            dialogBuilder.setPositiveButton(R.string.notifications_alert_players_positive, new com.brightcove.player.controller.ConfirmDialogClickListener(this, 6)).setNegativeButton(R.string.notifications_alert_players_negative, new DismissClickListener(1)).setCancelable(false).show();
        }
    }

    @Override
    public final Koin getKoin() {
        // KoinComponent lookups go through this, so every instance resolves from the one global
        // Koin context.
        return GlobalContext.INSTANCE.get();
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
