/*
 * Acts as one callback object for many unrelated interfaces. Each instance captures a selector and
 * two objects, and whichever interface method fires casts the two objects to the types it expects,
 * then forwards them with the callback's own arguments to a target call. The selector matters only
 * in run, execute, the three-argument handle, invoke and then; the other methods ignore it. The
 * casts are unchecked, so the selector and both objects must suit the interface the instance is
 * registered as, or a ClassCastException surfaces when the callback fires.
 */
package player;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Surface;
import android.view.ViewTreeObserver;

import androidx.fragment.app.d_2;
import androidx.transition.y_2;

import analytics.EventBatch;
import analytics.PlaybackAnalyticsListener;

import app.callbacks2.ControllerStub;
import app.callbacks2.MediaControllerImpl;
import app.callbacks2.RemoteSessionTask;
import app.callbacks2.SessionBinder;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.playback.MediaPlayerPlayback;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.telnotec.sdk.inappmessaging.InAppMessagingDisplay;
import com.telnotec.sdk.inappmessaging.InAppMessagingDisplayCallbacks;
import com.telnotec.sdk.inappmessaging.display.internal.Consumer;
import com.telnotec.sdk.inappmessaging.display.internal.InAppWebViewController;
import com.telnotec.sdk.inappmessaging.internal.ImpressionStorageClient;
import com.telnotec.sdk.inappmessaging.model.CampaignImpression;
import com.telnotec.sdk.inappmessaging.model.CampaignImpressionList;
import com.telnotec.sdk.inappmessaging.model.InAppMessage;
import com.telnotec.sdk.remoteconfig.ErrorHandler;
import com.telnotec.sdk.remoteconfig.RemoteConfig;
import com.telnotec.sdk.remoteconfig.RemoteConfigHandler;
import com.telnotec.sdk.remoteconfig.RemoteConfigManager;
import com.telnotec.sdk.remoteconfig.RemoteConfigVersionHandler;

import drm.DrmKeyData;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import listeners.ListenerEvent;

import media.AudioFocusState;
import media.DeviceInfo;
import media.MediaItem;
import media.MediaMetadata;
import media.Metadata;
import media.PlaybackParameters;
import media.PlayerCommands;
import media.StateListener;
import media.TrackSelectionParameters;
import media.Tracks;
import media.VideoSize;

import reactive.Mapper;

import signals.CancelListener;

import text.CueGroup;

public final class CallbackDispatcher implements OnCompleteListener, CancelListener, ListenerEvent, Mapper, EventListener,
        SynchronizationGuard.CriticalSection,
        Continuation,
        Consumer,
        InAppMessagingDisplay,
        RemoteConfigVersionHandler,
        ErrorHandler,
        RemoteSessionTask {
    /**
     * Branch key for the multi-branch methods; the values shown are 2 to 12, 15, 17, 18, 22 and 25
     * to 27, and each method sends any other value to its default branch.
     */
    public final int selector;
    /**
     * First captured object, in most branches the receiver or first argument of the forwarded
     * call; its type depends on the selector and the interface.
     */
    public final Object primary;
    /**
     * Second captured object, the payload each branch casts to its own type, such as
     * PlaybackParameters, a Surface or a HashMap.
     */
    public final Object secondary;

    public CallbackDispatcher(int selector, Object primary, Object secondary) {
        this.selector = selector;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void run(SessionBinder binder, int sequenceNumber) throws RemoteException {
        // Sends one controller command through the session binder, using the captured controller's
        // controllerStub read at call time and passing sequenceNumber through unchanged. The value
        // goes as a Bundle except in case 26, which sends the Surface itself, and any selector
        // other than 25 to 27 takes the track-selection branch.
        switch (selector) {
            case 25:
                MediaControllerImpl target1 = (MediaControllerImpl) primary;
                PlaybackParameters point = (PlaybackParameters) secondary;
                ControllerStub stub = target1.controllerStub;
                // getClass() throws NullPointerException for null parameters before any Bundle is
                // built, so the binder is not called with a null value.
                point.getClass();
                Bundle bundle = new Bundle();
                // Only speed and pitch are packed, each as a float under its own
                // PlaybackParameters key.
                bundle.putFloat(PlaybackParameters.FIELD_SPEED, point.speed);
                bundle.putFloat(PlaybackParameters.FIELD_PITCH, point.pitch);
                binder.setPlaybackParameters(stub, sequenceNumber, bundle);
                break;
            case 26:
                MediaControllerImpl target2 = (MediaControllerImpl) primary;
                Surface surface = (Surface) secondary;
                binder.setVideoSurface(target2.controllerStub, sequenceNumber, surface);
                break;
            case 27:
                MediaControllerImpl target3 = (MediaControllerImpl) primary;
                MediaMetadata itemTransition = (MediaMetadata) secondary;
                binder.setPlaylistMetadata(target3.controllerStub, sequenceNumber, itemTransition.toBundle());
                break;
            default:
                MediaControllerImpl target4 = (MediaControllerImpl) primary;
                TrackSelectionParameters tracksSelection = (TrackSelectionParameters) secondary;
                binder.setTrackSelectionParameters(target4.controllerStub, sequenceNumber, tracksSelection.toBundle());
                break;
        }
    }

    @Override
    public void accept(Object throwable) {
        // The target is display.InAppMessagingDisplay, a different type from the imported
        // InAppMessagingDisplay this class implements, which is why it is fully qualified. The
        // consumed value is cast to Throwable.
        com.telnotec.sdk.inappmessaging.display.InAppMessagingDisplay.a(
                (com.telnotec.sdk.inappmessaging.display.InAppMessagingDisplay) primary,
                (ViewTreeObserver.OnGlobalLayoutListener) secondary,
                (Throwable) throwable
        );
    }

    @Override
    public Object apply(Object list) {
        // The mapped value must be a CampaignImpressionList, and whatever c returns becomes the
        // mapper's output.
        return ImpressionStorageClient.c(
                (ImpressionStorageClient) primary,
                (CampaignImpression) secondary,
                (CampaignImpressionList) list
        );
    }

    @Override
    public boolean displayMessage(InAppMessage message, InAppMessagingDisplayCallbacks callbacks, long displayTime) {
        // The boolean from f is returned as it is; the message, callbacks and displayTime pass
        // through, with the captured Activity as second argument.
        return com.telnotec.sdk.inappmessaging.display.InAppMessagingDisplay.f(
                (com.telnotec.sdk.inappmessaging.display.InAppMessagingDisplay) primary,
                (Activity) secondary,
                message,
                callbacks,
                displayTime
        );
    }

    @Override
    public Object execute() {
        // Runs as a critical section: selector 15 hands the captured Iterable to e, any other
        // selector hands a HashMap to h, and the value that comes back is returned to the guard's
        // caller.
        switch (selector) {
            case 15:
                Uploader uploader1 = (Uploader) primary;
                return Uploader.e(uploader1, (Iterable) secondary);
            default:
                Uploader uploader2 = (Uploader) primary;
                return Uploader.h(uploader2, (HashMap) secondary);
        }
    }

    @Override
    public void handle(RemoteConfig remoteConfig, String etag, Throwable error) {
        // Selector 22 forwards to a with the secondary cast to RemoteConfigHandler; any other
        // selector forwards to k with it cast to RemoteConfigVersionHandler, and the three
        // arguments pass through as given.
        switch (selector) {
            case 22:
                RemoteConfigManager.a(
                        (RemoteConfigManager) primary,
                        (RemoteConfigHandler) secondary,
                        remoteConfig,
                        etag,
                        error
                );
                break;
            default:
                RemoteConfigManager.k(
                        (RemoteConfigManager) primary,
                        (RemoteConfigVersionHandler) secondary,
                        remoteConfig,
                        etag,
                        error
                );
                break;
        }
    }

    @Override
    public void invoke(Object observer) {
        // Delivers one event to an observer. Selectors 2 to 12 treat the observer as a
        // PlaybackAnalyticsListener and pass it the captured EventBatch plus the payload, while
        // every other selector treats it as a StateListener; a mismatched observer throws
        // ClassCastException.
        switch (selector) {
            case 2:
                EventBatch batch2 = (EventBatch) primary;
                PlaybackParameters params = (PlaybackParameters) secondary;
                ((PlaybackAnalyticsListener) observer).onPlaybackParametersChanged(batch2, params);
                break;
            case 3:
                EventBatch batch3 = (EventBatch) primary;
                AudioFocusState audioState = (AudioFocusState) secondary;
                ((PlaybackAnalyticsListener) observer).onAudioAttributesChanged(batch3, audioState);
                break;
            case 4:
                EventBatch batch4 = (EventBatch) primary;
                Metadata metadata = (Metadata) secondary;
                ((PlaybackAnalyticsListener) observer).onMetadata(batch4, metadata);
                break;
            // Cases 5 and 7 both call onCues, with a List here and a CueGroup in case 7, so they
            // reach different overloads.
            case 5:
                EventBatch batch5 = (EventBatch) primary;
                List cues = (List) secondary;
                ((PlaybackAnalyticsListener) observer).onCues(batch5, cues);
                break;
            case 6:
                EventBatch batch6 = (EventBatch) primary;
                Tracks tracks = (Tracks) secondary;
                ((PlaybackAnalyticsListener) observer).onTracksChanged(batch6, tracks);
                break;
            case 7:
                EventBatch batch7 = (EventBatch) primary;
                CueGroup media = (CueGroup) secondary;
                ((PlaybackAnalyticsListener) observer).onCues(batch7, media);
                break;
            case 8:
                EventBatch batch8 = (EventBatch) primary;
                DeviceInfo deviceInfo = (DeviceInfo) secondary;
                ((PlaybackAnalyticsListener) observer).onDeviceInfoChanged(batch8, deviceInfo);
                break;
            case 9:
                EventBatch batch9 = (EventBatch) primary;
                VideoSize videoSize = (VideoSize) secondary;
                PlaybackAnalyticsListener listener9 = (PlaybackAnalyticsListener) observer;
                // Each observer gets both video size callbacks in this order: first the VideoSize
                // object, then its width, height, 0 and pixelRatio as separate values.
                listener9.onVideoSizeChanged(batch9, videoSize);
                listener9.onVideoSizeChanged(
                        batch9,
                        videoSize.width,
                        videoSize.height,
                        0,
                        videoSize.pixelRatio
                );
                break;
            case 10:
                EventBatch batch10 = (EventBatch) primary;
                TrackSelectionParameters selection = (TrackSelectionParameters) secondary;
                ((PlaybackAnalyticsListener) observer).onTrackSelectionParametersChanged(batch10, selection);
                break;
            case 11:
                EventBatch batch11 = (EventBatch) primary;
                DrmKeyData drmConfig = (DrmKeyData) secondary;
                PlaybackAnalyticsListener listener11 = (PlaybackAnalyticsListener) observer;
                // Both DRM-keys callbacks fire, the batch-only one first and then the one with the
                // key data.
                listener11.onDrmKeysLoaded(batch11);
                listener11.onDrmKeysLoaded(batch11, drmConfig);
                break;
            case 12:
                EventBatch batch12 = (EventBatch) primary;
                PlayerCommands commands = (PlayerCommands) secondary;
                ((PlaybackAnalyticsListener) observer).onAvailableCommandsChanged(batch12, commands);
                break;
            default:
                // Here primary is a MediaItem rather than an EventBatch, and secondary is an
                // Integer code; any selector outside 2 to 12, such as 0, 1 or 13, lands here.
                MediaItem mediaItem = (MediaItem) primary;
                Integer code = (Integer) secondary;
                ((StateListener) observer).onMediaItemTransition(mediaItem, code);
                break;
        }
    }

    @Override
    public void onCancel() {
        // Cancel runs on the primary before run on the secondary, whatever the selector, and an
        // exception from cancel keeps run from being reached.
        y_2 reviewTask = (y_2) primary;
        d_2 dialog = (d_2) secondary;
        reviewTask.cancel();
        dialog.run();
    }

    @Override
    public void onComplete(Task task) {
        // Forwards the completed task with the captured controller and ReviewManager to d,
        // whatever the selector.
        InAppWebViewController.d(
                (InAppWebViewController) primary,
                (ReviewManager) secondary,
                task
        );
    }

    @Override
    public void processEvent(Event event) {
        // Each player event goes with the captured playback and Video to e, whatever the selector.
        MediaPlayerPlayback.e(
                (MediaPlayerPlayback) primary,
                (Video) secondary,
                event
        );
    }

    @Override
    public Object then(Task task) {
        // Runs as a Task continuation, and its return value becomes the continuation's result.
        // Selector 17 passes a Date to c, 18 passes a HashMap to d, and any other selector passes
        // a second captured Task, together with the completed one, to the realtime client's a.
        switch (selector) {
            case 17:
                ConfigFetchHandler fetchHandler1 = (ConfigFetchHandler) primary;
                return ConfigFetchHandler.c(
                        fetchHandler1,
                        (Date) secondary,
                        task
                );
            case 18:
                ConfigFetchHandler fetchHandler2 = (ConfigFetchHandler) primary;
                return ConfigFetchHandler.d(
                        fetchHandler2,
                        (HashMap) secondary,
                        task
                );
            default:
                ConfigRealtimeHttpClient httpClient = (ConfigRealtimeHttpClient) primary;
                return ConfigRealtimeHttpClient.a(
                        httpClient,
                        (Task) secondary,
                        task
                );
        }
    }

    @Override
    public void handle(Throwable error) {
        // The one-argument handle forwards the error with the captured manager and RemoteConfig to
        // e, whatever the selector.
        RemoteConfigManager.e(
                (RemoteConfigManager) primary,
                (RemoteConfig) secondary,
                error
        );
    }
}
