/*
 * A Kotlin suspend lambda over a Unit, a TicketConfigEntity and a continuation. Every path through
 * it returns ResultPending.INSTANCE.
 */
package app.tickets;

import app.resource2.ResultPending;
import app.ticket.TicketConfigEntity;

import common.CommonsKt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class ClearSuspendLambda extends SuspendLambda implements Function3 {
    public ClearSuspendLambda(int arity, ContinuationImpl completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // CommonsKt.throwOnFailure runs on the incoming result first, so the return below is
        // reached only if that call returns normally.
        CommonsKt.throwOnFailure(result);
        return ResultPending.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object filter, Object completion) {
        Unit unit = (Unit) value;
        TicketConfigEntity config = (TicketConfigEntity) filter;
        ContinuationImpl continuation = (ContinuationImpl) completion;
        // Builds a new lambda bound to the caller's continuation with arity 3 and runs its body at
        // once with Unit instead of resuming it. The casts above throw ClassCastException for
        // arguments of other types.
        new ClearSuspendLambda(3, continuation).invokeSuspend(Unit.INSTANCE);
        // Returns ResultPending.INSTANCE directly, whatever the inner call returned.
        return ResultPending.INSTANCE;
    }
}
