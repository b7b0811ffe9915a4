/*
 * Sends a fixed event, picked by an integer kind set at construction, to the given EventSender
 * each time it is invoked. Most kinds send one singleton event object. Kinds 11, 14, 16 and 17
 * send a newly built pagination wrapper around a page-loading or page-content state. Kind 15 sends
 * two events. Each instance holds only the sender and the kind, so one class serves many
 * zero-argument callbacks, and every call returns Unit.INSTANCE.
 */
package app.tickets2;

import app.home2.ContentStateQ;
import app.home2.ContentStateR;
import app.home2.ContentStateS;
import app.home2.ContentStateT;
import app.home2.ContentStateU;
import app.home2.ContentStateV;
import app.home2.ContentStateX;
import app.home2.ContentStateY;
import app.home2.EmptyState;
import app.home2.ErrorState;
import app.home2.LoadingState;
import app.home2.PaginationWrapper;

import app.tickets.EmptyTicketsAction;
import app.tickets.RefreshTicketsAction;

import app.pages.state.PageContent;
import app.pages.state.PageLoading;

import app.news.ChoiceSpacing;

import app.config.ConfigLoadCancel;
import app.config.ConfigLoadFailure;
import app.config.ConfigLoadStart;
import app.config.ConfigLoadSuccess;
import app.config.LoadConfig;

import app.tickets4.NoopEventSinkA;
import app.tickets4.NoopEventSinkB;

import app.news2.MediaLoadState;

import ticket.transmit.CopyClickedEvent;
import ticket.transmit.KnowMoreEvent;
import ticket.transmit.RefreshEvent;
import ticket.transmit.SubmitEmailEvent;

import runtime.EventSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionFunction implements Function0<Unit> {
    /**
     * Chosen once in the constructor and never changed, so every invocation of one instance sends
     * the same events.
     */
    public final int kind;
    public final EventSender dispatcher;

    public ActionFunction(EventSender eventSender, int kind) {
        this.kind = kind;
        this.dispatcher = eventSender;
    }

    @Override
    public final Unit invoke() {
        // Every case ends in break and none falls through, so one call sends only the events
        // listed under its own case.
        switch (this.kind) {
            case 0:
                this.dispatcher.send(EmptyTicketsAction.INSTANCE);
                break;
            case 1:
                this.dispatcher.send(RefreshTicketsAction.INSTANCE);
                break;
            case 2:
                this.dispatcher.send(ContentStateR.INSTANCE);
                break;
            case 3:
                this.dispatcher.send(ErrorState.INSTANCE);
                break;
            case 4:
                this.dispatcher.send(ContentStateT.INSTANCE);
                break;
            case 5:
                this.dispatcher.send(ContentStateV.INSTANCE);
                break;
            case 6:
                this.dispatcher.send(ContentStateY.INSTANCE);
                break;
            case 7:
                this.dispatcher.send(ContentStateU.INSTANCE);
                break;
            case 8:
                this.dispatcher.send(EmptyState.INSTANCE);
                break;
            case 9:
                this.dispatcher.send(ContentStateX.INSTANCE);
                break;
            case 10:
                this.dispatcher.send(LoadingState.INSTANCE);
                break;
            case 11:
                // Kinds 11 and 14 both use the home2 PaginationWrapper and differ only in the page
                // state: PageLoading here, PageContent in kind 14. A new wrapper is built on each
                // call.
                this.dispatcher.send(new PaginationWrapper(PageLoading.INSTANCE));
                break;
            case 12:
                this.dispatcher.send(ContentStateQ.INSTANCE);
                break;
            case 13:
                this.dispatcher.send(ContentStateS.INSTANCE);
                break;
            case 14:
                this.dispatcher.send(new PaginationWrapper(PageContent.INSTANCE));
                break;
            case 15:
                // Kind 15 sends the news pagination content state first and the spacing event
                // second, so receivers see them in that order. Kind 16 sends only the first of the
                // two.
                this.dispatcher.send(new app.news.PaginationWrapper(PageContent.INSTANCE));
                this.dispatcher.send(ChoiceSpacing.INSTANCE);
                break;
            case 16:
                this.dispatcher.send(new app.news.PaginationWrapper(PageContent.INSTANCE));
                break;
            case 17:
                // Kind 17 sends the loading state through the same news wrapper that kinds 15 and
                // 16 use for content.
                this.dispatcher.send(new app.news.PaginationWrapper(PageLoading.INSTANCE));
                break;
            case 18:
                // The flag is passed as given.
                this.dispatcher.send(new LoadConfig(true));
                break;
            case 19:
                this.dispatcher.send(ConfigLoadFailure.INSTANCE);
                break;
            case 20:
                this.dispatcher.send(ConfigLoadCancel.INSTANCE);
                break;
            case 21:
                this.dispatcher.send(ConfigLoadStart.INSTANCE);
                break;
            case 22:
                this.dispatcher.send(ConfigLoadSuccess.INSTANCE);
                break;
            case 23:
                this.dispatcher.send(NoopEventSinkA.INSTANCE);
                break;
            case 24:
                this.dispatcher.send(NoopEventSinkB.INSTANCE);
                break;
            case 25:
                this.dispatcher.send(RefreshEvent.INSTANCE);
                break;
            case 26:
                this.dispatcher.send(SubmitEmailEvent.INSTANCE);
                break;
            case 27:
                this.dispatcher.send(KnowMoreEvent.INSTANCE);
                break;
            case 28:
                this.dispatcher.send(CopyClickedEvent.INSTANCE);
                break;
            // Default also sends two events, page-content state first and then the configuration load,
            // and it catches every unlisted kind.
            default:
                this.dispatcher.send(new app.news2.PaginationWrapper(PageContent.INSTANCE));
                this.dispatcher.send(MediaLoadState.INSTANCE);
                break;
        }
        // Function0 has to return a value, so every path ends here with Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
