/*
 * A Flow collector whose kind decides how each emitted value is wrapped before it is handed to the
 * executor. Kind 0 turns a Scene into OnSceneChanged, and any other kind turns a String into
 * OnLangChanged. Both branches run the event through the same continuation and map the result the
 * same way.
 */
package app.menu.state;

import app.home2.ActionExecutor;

import app.model6.Scene;

import home.OnLangChanged;

import kotlin.Unit;

public final class SwitchingEmitter implements kotlinx.coroutines.flow.FlowCollector {

    /**
     * Fixed at construction, so one collector only ever handles one kind of value.
     */
    public final int kind;
    public final ActionExecutor executor;

    public SwitchingEmitter(ActionExecutor executor, int kind) {
        this.kind = kind;
        this.executor = executor;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    // A kind-0 collector fed anything other than a Scene fails here with
                    // ClassCastException.
                    Scene scene = (Scene) value;
                    OnSceneChanged event = new OnSceneChanged(scene);
                    Object result = executor.execute(event, continuation);
                    // The suspension marker is passed through so the caller suspends. Otherwise
                    // Unit.INSTANCE is returned.
                    return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    // Non-zero kinds expect String values, so a Scene reaching this branch fails
                    // the cast.
                    String language = (String) value;
                    OnLangChanged event = new OnLangChanged(language);
                    Object result = executor.execute(event, continuation);
                    // Same result mapping as the scene branch.
                    return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
