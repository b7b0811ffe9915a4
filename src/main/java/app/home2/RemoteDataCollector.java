/*
 * Flow collector that logs each emitted value under a load label and hands it to an ActionExecutor
 * as a scene-handling action; kind picks both the label and the action type. Kinds 0 to 3 all log
 * loadConfig and wrap the raw value in a StateTransform, differing in which package's HandleScene
 * receives it and in the StateTransform kind (0, 4, 5, 6). Kinds 4, 5, 7 and 8 cast the value to
 * ResponseWrapper and pass it through home.StateUpdater kinds 0 to 3. Kind 6 uses
 * HandleFavoritePlayers, and every other kind logs observeConfig.
 */
package app.home2;

import app.anr2.ResponseWrapper;
import app.core.AppLogger;

public final class RemoteDataCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    /**
     * Selects the branch in emit. Any value outside 0 to 8, such as 9 or -1, takes the
     * observeConfig branch.
     */
    public final int kind;
    public final AppLogger logger;
    /**
     * Passed as the first argument of every logger.debug call.
     */
    public final Object key;
    /**
     * Receives every built action, together with the caller's continuation.
     */
    public final ActionExecutor source;

    public RemoteDataCollector(AppLogger logger, Object key, ActionExecutor source, int kind) {
        this.kind = kind;
        this.logger = logger;
        this.key = key;
        this.source = source;
    }

    /**
     * Each branch logs and then forwards the value. COROUTINE_SUSPENDED is passed back unchanged
     * so the caller suspends, and any other result is replaced by kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        switch (this.kind) {
            case 0:
                this.logger.debug(this.key, "loadConfig collect = " + value);
                // Kind 0 builds this package's HandleScene from a StateTransform of kind 0.
                Object result0 = this.source.execute(new HandleScene((kotlin.jvm.functions.Function1) new StateTransform(value, 0)), continuation);
                return result0 == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result0 : kotlin.Unit.INSTANCE;
            case 1:
                this.logger.debug(this.key, "loadConfig collect = " + value);
                // Same log line as kind 0, but the action goes to the ticketdetails HandleScene
                // with StateTransform kind 4.
                Object result1 = this.source.execute(new ticketdetails.HandleScene((kotlin.jvm.functions.Function1) new StateTransform(value, 4)), continuation);
                return result1 == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result1 : kotlin.Unit.INSTANCE;
            case 2:
                this.logger.debug(this.key, "loadConfig collect = " + value);
                // Routes to the app.news HandleScene with StateTransform kind 5.
                Object result2 = this.source.execute(new app.news.HandleScene((kotlin.jvm.functions.Function1) new StateTransform(value, 5)), continuation);
                return result2 == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result2 : kotlin.Unit.INSTANCE;
            case 3:
                this.logger.debug(this.key, "loadConfig collect = " + value);
                // Routes to the app.news2 HandleScene with StateTransform kind 6.
                Object result3 = this.source.execute(new app.news2.HandleScene((kotlin.jvm.functions.Function1) new StateTransform(value, 6)), continuation);
                return result3 == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result3 : kotlin.Unit.INSTANCE;
            case 4:
                // The cast throws ClassCastException if this flow emits anything other than a
                // ResponseWrapper.
                ResponseWrapper response4 = (ResponseWrapper) value;
                this.logger.debug(this.key, "loadAllPlayers collect = " + response4);
                // StateUpdater kind 0 carries the players response into home.HandleScene.
                Object result4 = this.source.execute(new home.HandleScene(new home.StateUpdater(response4, 0)), continuation);
                return result4 == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result4 : kotlin.Unit.INSTANCE;
            case 5:
                ResponseWrapper response5 = (ResponseWrapper) value;
                this.logger.debug(this.key, "loadConfiguration collect = " + response5);
                // Same path as kind 4 but with StateUpdater kind 1, logged as loadConfiguration.
                Object result5 = this.source.execute(new home.HandleScene(new home.StateUpdater(response5, 1)), continuation);
                return result5 == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result5 : kotlin.Unit.INSTANCE;
            case 6:
                this.logger.debug(this.key, "loadFavoritePlayers collect = " + value);
                // HandleFavoritePlayers takes the StateTransform of kind 7 directly, without the
                // Function1 cast the other branches use, and the value is not cast to
                // ResponseWrapper.
                Object result6 = this.source.execute(new home.HandleFavoritePlayers(new StateTransform(value, 7)), continuation);
                return result6 == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result6 : kotlin.Unit.INSTANCE;
            case 7:
                ResponseWrapper response7 = (ResponseWrapper) value;
                this.logger.debug(this.key, "loadLiveMatches collect = " + response7);
                // Live matches use StateUpdater kind 2.
                Object result7 = this.source.execute(new home.HandleScene(new home.StateUpdater(response7, 2)), continuation);
                return result7 == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result7 : kotlin.Unit.INSTANCE;
            case 8:
                ResponseWrapper response8 = (ResponseWrapper) value;
                this.logger.debug(this.key, "loadNews collect = " + response8);
                // News uses StateUpdater kind 3.
                Object result8 = this.source.execute(new home.HandleScene(new home.StateUpdater(response8, 3)), continuation);
                return result8 == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result8 : kotlin.Unit.INSTANCE;
            default:
                this.logger.debug(this.key, "observeConfig collect = " + value);
                // Fallback branch: the raw value goes through StateTransform kind 8 into
                // home.HandleScene.
                Object result = this.source.execute(new home.HandleScene(new StateTransform(value, 8)), continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
        }
    }
}
