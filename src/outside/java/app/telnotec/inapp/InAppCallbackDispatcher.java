/*
 * Gathers many single-method callbacks in one class. It includes an RxJava Consumer for a
 * Throwable, pass-through track-override and thumbnail-filter hooks, analytics-error and
 * bandwidth-sample forwarders, static casts, a display-cutout setter and an EventHandler whose
 * invoke routes audio sink events by kind. Most audio branches take a TrackCallback and act only
 * when it equals sink.activeCallback, so events from a callback that is no longer active do
 * nothing. Results reach the AudioRenderer by posting a runnable to its event dispatcher's
 * handler, or by direct calls on its wakeup listener or playback controller.
 */
package app.telnotec.inapp;

import android.app.ApplicationExitInfo;
import android.content.pm.ApkChecksum;
import android.media.AudioDescriptor;
import android.media.AudioProfile;
import android.os.Handler;
import android.os.SystemClock;
import android.view.WindowManager;

import audio.AudioEventDispatcher;
import audio.AudioOutput;
import audio.AudioOutputConfig;
import audio.AudioRenderer;
import audio.AudioSink;
import audio.AudioTrackInfo;
import audio.ReleaseRunnable;
import audio.SinkConfiguration;
import audio.SinkEvent;
import audio.TrackAudioOutput;
import audio.TrackCallback;
import audio.UnderrunRunnable;

import bandwidth.RendererFactory;

import callbacks.SinkListener;

import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.analytics.IAnalyticsErrorListener;
import com.brightcove.player.analytics.InteractivityAnalyticsRequest;
import com.brightcove.player.mediacontroller.TimedThumbnailFilter;
import com.brightcove.player.render.TrackSelectionOverrideCreator;
import com.google.common.base.Preconditions;
import com.telnotec.sdk.inappmessaging.internal.InAppMessageStreamManager;
import com.telnotec.sdk.inappmessaging.internal.ProgramaticContextualTriggers;

import java.util.List;

import media.RendererContext;

import playback.PlaybackController;
import playback.TrackInfo;

import rendering.BaseRenderer;
import rendering.WakeupListener;

import io.reactivex.functions.Consumer;

import tracks.TrackSelectionOverride;

import util.EventHandler;
import util.MediaUtil;

public final class InAppCallbackDispatcher implements Consumer, EventHandler, ProgramaticContextualTriggers.Listener,
        RendererFactory, IAnalyticsErrorListener, TimedThumbnailFilter, TrackSelectionOverrideCreator {
    /**
     * Only invoke reads kind; the other overrides behave the same for every instance.
     */
    public final int kind;

    public InAppCallbackDispatcher(int sn) {
        this.kind = sn;
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams target, int value) {
        // Writes the field directly onto the given params and does not apply them to any window.
        target.layoutInDisplayCutoutMode = value;
    }

    /**
     * This cast, like the three that follow, narrows an Object and throws ClassCastException for a
     * value of another type.
     */
    public static ApplicationExitInfo asApplicationExitInfo(Object dc) {
        Object value = dc;
        return (ApplicationExitInfo)value;
    }

    public static ApkChecksum asApkChecksum(Object object) {
        Object value = object;
        return (ApkChecksum)value;
    }

    public static AudioDescriptor asAudioDescriptor(Object object) {
        Object value = object;
        return (AudioDescriptor)value;
    }

    public static AudioProfile asAudioProfile(Object object) {
        Object value = object;
        return (AudioProfile)value;
    }

    @Override
    public void accept(Object arg) {
        // Casts the argument to Throwable and hands it to a static stream-manager method.
        InAppMessageStreamManager.m((Throwable)arg);
    }

    @Override
    public TrackSelectionOverride create(RendererContext context, int index, TrackInfo trackInfo) {
        // Pure pass-through to a static method; the instance and kind play no part.
        return com.brightcove.player.render.b_2.a(context, index, trackInfo);
    }

    @Override
    public List filter(List list) {
        return com.brightcove.player.mediacontroller.j_2.a(list);
    }

    @Override
    public void invoke(Object event) {
        switch (this.kind) {
            // Sends a buffer report only for the active callback and only when a listener is set.
            case 2: {
                TrackCallback callback = (TrackCallback) event;
                AudioSink sink = callback.sink;
                // Posts the current buffer size and duration to the renderer's event handler
                if (callback.equals(sink.activeCallback) && sink.listener != null) {
                    SinkConfiguration configuration = sink.configuration;
                    int frameSize = configuration.frameSize;
                    long bufferDurationUs;
                    // frameSize -1 gives no frame count, so the duration becomes Long.MIN_VALUE +
                    // 1 instead of the result of a division. Otherwise integer division is used: a
                    // bufferSize of 8192 with a frameSize of 4 gives 2048 frames, and 8190 gives
                    // 2047.
                    if (frameSize != -1) {
                        long frames = ((AudioOutputConfig) configuration.outputConfig).bufferSize / frameSize;
                        // checkNotNull throws NullPointerException if sink.output is null, and the
                        // output must be a TrackAudioOutput, whose AudioTrack sample rate converts
                        // frames to microseconds.
                        bufferDurationUs = MediaUtil.durationUsForFrames(((TrackAudioOutput) (AudioOutput) Preconditions.checkNotNull(sink.output)).audioTrack.getSampleRate(), frames);
                    } else {
                        bufferDurationUs = -9223372036854775807L;
                    }
                    // elapsedRealtime is a monotonic clock, so the gap since the last feed is
                    // unaffected by changes to the wall clock.
                    long elapsedSinceLastFeedMs = SystemClock.elapsedRealtime() - sink.lastFeedElapsedRealtimeMs;
                    SinkListener listener = sink.listener;
                    int bufferSize = ((AudioOutputConfig) sink.configuration.outputConfig).bufferSize;
                    long bufferDurationMs = MediaUtil.usToMs(bufferDurationUs);
                    AudioEventDispatcher dispatcher = ((AudioRenderer) listener.renderer).eventDispatcher;
                    Handler handler = dispatcher.handler;
                    // Without a handler the report is dropped; nothing is queued for later.
                    if (handler != null) {
                        handler.post(new UnderrunRunnable(dispatcher, bufferSize, bufferDurationMs, elapsedSinceLastFeedMs, 0));
                    }
                }
                return;
            }
            case 3: {
                TrackCallback callback = (TrackCallback) event;
                // The shared static counter is decremented before the listener check, so it drops
                // even when no listener is set. This branch also skips the activeCallback check.
                AudioSink.pendingReleaseCount.getAndDecrement();
                SinkListener listener = callback.sink.listener;
                if (listener != null) {
                    int id = callback.config.id;
                    AudioTrackInfo info = new AudioTrackInfo();
                    AudioEventDispatcher dispatcher = ((AudioRenderer) listener.renderer).eventDispatcher;
                    Handler handler = dispatcher.handler;
                    if (handler != null) {
                        // Posts a fresh, empty AudioTrackInfo with the release runnable.
                        handler.post(new ReleaseRunnable(dispatcher, info, 0));
                    }
                }
                return;
            }
            case 5: {
                TrackCallback callback = (TrackCallback) event;
                AudioSink sink = callback.sink;
                if (callback.equals(sink.activeCallback)) {
                    SinkListener listener = sink.listener;
                    // A wakeup needs four things: an active callback, a listener, wakeupEnabled
                    // set on the sink, and a non-null wakeupListener on the renderer.
                    if (listener != null && sink.wakeupEnabled) {
                        WakeupListener wakeupListener = ((AudioRenderer) listener.renderer).wakeupListener;
                        if (wakeupListener != null) {
                            wakeupListener.onWakeup();
                        }
                    }
                }
                return;
            }
            case 6: {
                TrackCallback callback = (TrackCallback) event;
                AudioSink sink = callback.sink;
                if (callback.equals(sink.activeCallback)) {
                    // Only sets a flag on the sink; the sink itself acts on dataRequested.
                    sink.dataRequested = true;
                }
                return;
            }
            // Kinds other than 2, 3, 5 and 6 land here, and their event must be a SinkEvent rather
            // than a TrackCallback.
            default: {
                SinkListener listener = ((SinkEvent) event).sink.listener;
                if (listener != null) {
                    BaseRenderer renderer = (AudioRenderer) listener.renderer;
                    PlaybackController controller;
                    // The controller reference is read under the renderer's lock, and invalidate
                    // is called after the lock is released, so the lock is held only for the read.
                    synchronized (renderer.lock) {
                        controller = renderer.controller;
                    }
                    if (controller != null) {
                        controller.invalidate();
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onAnalyticsError(Throwable list) {
        InteractivityAnalyticsRequest.a(list);
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
        // Forwards the elapsed time, byte count and bitrate unchanged to a static method.
        ExoAdPlayer.a(elapsedMs, bytes, bitrate);
    }
}
