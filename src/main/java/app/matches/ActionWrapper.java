/*
 * Adapts a SwitchedAction to a no-argument function: each invoke runs the wrapped action and then
 * returns Unit.INSTANCE, so the action can be passed wherever a function returning Unit is
 * expected.
 */
package app.matches;

import app.toolbar.model.SwitchedAction;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ActionWrapper implements Function0 {
    /**
     * The wrapped action is called only from invoke, never from the constructor.
     */
    public final SwitchedAction action;
    /**
     * The selector is kept for the switch in invoke, but no value of it changes which call is
     * made.
     */
    public final int kind;

    public ActionWrapper(SwitchedAction switchedAction, int i) {
        this.kind=i;
        this.action = switchedAction;
    }

    /**
     * Every kind, including values other than 0 and 1, runs action.invoke() once; the result is
     * always Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {

        switch(this.kind){
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }

        return Unit.INSTANCE;
    }
}
