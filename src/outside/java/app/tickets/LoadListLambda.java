/*
 * A suspend lambda that pairs a loaded list with a TicketConfigEntity and wraps them in a
 * Resource, together with the RequestState given at construction. Kind 0 builds a
 * TicketCalendarWithConfigEntity, and any other kind builds a TicketsWithConfigEntity. Each invoke
 * creates a fresh lambda with the same sink, stores the list and filter in its fields, then runs
 * invokeSuspend at once with Unit. The fields must therefore be set before invokeSuspend reads
 * them. For example, invoke([a, b], cfg, cont) on kind 0 yields
 * Resource(TicketCalendarWithConfigEntity([a, b], cfg), sink).
 */
package app.tickets;

import app.resource2.RequestState;
import app.resource2.Resource;
import app.ticket.TicketCalendarWithConfigEntity;
import app.ticket.TicketConfigEntity;
import app.ticket.TicketsWithConfigEntity;

import common.CommonsKt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

import kotlin.Unit;

public final class LoadListLambda extends SuspendLambda implements Function3 {
    /**
     * Filled in by invoke on the new instance; on an instance built only by the constructor, this
     * field and filter are null.
     */
    public List items;
    public TicketConfigEntity filter;
    public final int kind;
    /**
     * The same RequestState is reused in every Resource built by this lambda and by the copies it
     * creates.
     */
    public final RequestState sink;

    public LoadListLambda(RequestState sink, ContinuationImpl ctx, int kind) {
        // Arity is fixed at 3 to match the three parameters of Function3.
        super(3, ctx);
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        RequestState state = sink;
        switch (kind) {
            case 0: {
                List items = (List) this.items;
                TicketConfigEntity filter = this.filter;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The Resource is built only if throwOnFailure returns normally for the incoming
                // result.
                CommonsKt.throwOnFailure(result);
                return new Resource(new TicketCalendarWithConfigEntity(items, filter), state);
            }
            default: {
                List items = (List) this.items;
                TicketConfigEntity filter = this.filter;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonsKt.throwOnFailure(result);
                return new Resource(new TicketsWithConfigEntity(items, filter), state);
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object config, Object completion) {
        int kind = this.kind;
        List list = (List) value;
        TicketConfigEntity filter = (TicketConfigEntity) config;
        ContinuationImpl continuation = (ContinuationImpl) completion;
        // Kind 0 maps to a copy with kind 0, and every other kind maps to a copy with kind 1. A
        // kind-2 instance therefore still produces a TicketsWithConfigEntity.
        switch (kind) {
            case 0: {
                LoadListLambda lambda = new LoadListLambda(sink, continuation, 0);
                lambda.items = (List) list;
                lambda.filter = filter;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                LoadListLambda lambda = new LoadListLambda(sink, continuation, 1);
                lambda.items = (List) list;
                lambda.filter = filter;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }
}
