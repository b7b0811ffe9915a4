/*
 * One Function1 class serves three splash callbacks, chosen by type. Type 0 takes the config-load
 * result and picks between continuing, a soft update prompt and a forced update dialog. Type 1
 * takes a load error and continues anyway. Any other type takes a Long tick and leaves the splash
 * once it reaches 3. Continuing always means applySplashSchedule followed by scheduleTimer on the
 * shared SplashScheduler. Every branch returns Unit.INSTANCE.
 */
package app.ui.splash;

import analytics.RemoteConfigRepository;
import app.config2.InitConfig;
import app.di4.KoinSetup;
import podcasts.PodcastsActivityAction;
import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.ui.splash.SplashActivity;
import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import app.dispatch.NoWhenBranchException;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import kotlin.jvm.functions.Function1;

public final class SplashCallback implements Function1 {
    public final int type;
    public final SplashScheduler scheduler;

    public SplashCallback(SplashScheduler splashScheduler, int i) {
        this.type = i;
        this.scheduler = splashScheduler;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        SplashScheduler splashScheduler = this.scheduler;
        switch (i) {
            case 0:
                // obj must be a Boolean, and a null value throws when unboxed on the next check. A
                // false result returns without continuing or showing any dialog.
                Boolean booleanValue = (Boolean) obj;
                System.out.println((Object) ("TEST === loadData success = " + booleanValue));
                if (booleanValue) {
                    RemoteConfigRepository remoteConfigRepository = (RemoteConfigRepository) splashScheduler.scheduleConfigLazy.getValue();
                    InitConfig config = remoteConfigRepository.getConfig();
                    InitConfig.ForceUpdate forceUpdate = config.getForceUpdate();
                    String str = "1.0";
                    InitConfig.ForceUpdate.PlatformForceUpdate android2;
                    String currentVersion;
                    // currentVersion falls back to "1.0" when forceUpdate, its android block or
                    // the version itself is null.
                    if (forceUpdate == null || (android2 = forceUpdate.getAndroid()) == null
                            || (currentVersion = android2.getCurrentVersion()) == null) {
                        currentVersion = "1.0";
                    }
                    // minVersion is read through the same chain and defaults to "1.0" in str.
                    InitConfig.ForceUpdate forceUpdate2 = config.getForceUpdate();
                    if (forceUpdate2 != null) {
                        InitConfig.ForceUpdate.PlatformForceUpdate android3 = forceUpdate2.getAndroid();
                        if (android3 != null) {
                            String minVersion = android3.getMinVersion();
                            if (minVersion != null) {
                                str = minVersion;
                            }
                        }
                    }
                    // Ordinal 0 for minVersion gives FORCE_UPDATE. Ordinals 1 or 2 go on to
                    // compare currentVersion, where 0 gives SOFT and 1 or 2 gives UPTODATE. Any
                    // other ordinal throws NoWhenBranchException. For example, ordinal 2 for
                    // minVersion then 0 for currentVersion yields SOFT.
                    int i2 = SplashScheduler.compareVersions(str).ordinal();
                    StoryPlayerState state;
                    if (i2 != 0) {
                        if (i2 != 1 && i2 != 2) {
                            throw new NoWhenBranchException();
                        }
                        int i3 = SplashScheduler.compareVersions(currentVersion).ordinal();
                        if (i3 != 0) {
                            if (i3 != 1 && i3 != 2) {
                                throw new NoWhenBranchException();
                            }
                            state = StoryPlayerState.UPTODATE;
                        } else {
                            state = StoryPlayerState.SOFT;
                        }
                    } else {
                        state = StoryPlayerState.FORCE_UPDATE;
                    }
                    // When isDebug is true the splash continues whatever the computed state, so no
                    // update dialog appears.
                    if (KoinSetup.INSTANCE.isDebug() || state == StoryPlayerState.UPTODATE) {
                        splashScheduler.applySplashSchedule();
                        splashScheduler.scheduleTimer();
                    } else {
                        SplashActivity activity = splashScheduler.activity;
                        // True only for FORCE_UPDATE. It is handed to the cancel button's
                        // listener, which then finishes the activity instead of running the
                        // action.
                        boolean z = state == StoryPlayerState.FORCE_UPDATE;
                        InitConfig.ForceUpdate forceUpdate3 = config.getForceUpdate();
                        InitConfig.ForceUpdate.PlatformForceUpdate updateSchedule = null;
                        if (forceUpdate3 != null) {
                            updateSchedule = forceUpdate3.getAndroid();
                        }
                        // Built before knowing whether a dialog will show. It becomes the
                        // non-forced action of the negative button.
                        PodcastsActivityAction podcastsActivityAction = new PodcastsActivityAction(splashScheduler, 9);
                        // When the config has no android block, no dialog is built, and this
                        // branch neither shows anything nor continues the splash.
                        if (updateSchedule != null) {
                            AlertDialog.Builder c = new AlertDialog.Builder(activity);
                            // A non-cancelable dialog cannot be dismissed by back or an outside
                            // tap, so one of the two buttons must be pressed.
                            c.setCancelable(false);
                            c.setTitle(R.string.force_update_title);
                            InitConfig.LocalizedString message = updateSchedule.getMessage();
                            String str2 = null;
                            if (message != null) {
                                str2 = message.localize();
                            }
                            // A missing message, or a null result from localize, is shown as an
                            // empty string.
                            if (str2 == null) {
                                str2 = "";
                            }
                            c.setMessage(str2);
                            c.setPositiveButton(R.string.force_update_action,
                                    new com.brightcove.player.controller.OpenUpdateUrlListener(1, activity, updateSchedule))
                                    .setNegativeButton(R.string.force_update_cancel,
                                            new UpdateDialogClickListener(z, activity, podcastsActivityAction))
                                    .show();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // obj is the Throwable. A load failure still proceeds as if the app were up to
                // date.
                System.out.println((Object) ("TEST === loadData error = " + ((Throwable) obj)));
                splashScheduler.applySplashSchedule();
                splashScheduler.scheduleTimer();
                return Unit.INSTANCE;
            default:
                // obj is a Long tick value. For example, ticks 0, 1 and 2 do nothing, while 3 or
                // more navigates and then disposes the timer when one exists.
                Long longValue = (Long) obj;
                System.out.println((Object) ("TEST === openNextDelay success = " + longValue));
                if (longValue >= 3L) {
                    splashScheduler.activity.navigateAfterSplash();
                    Disposable timerDisposable = splashScheduler.timerDisposable;
                    if (timerDisposable != null) {
                        timerDisposable.dispose();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
