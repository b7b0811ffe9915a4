/*
 * A callback bound to one TicketDetailsFragment whose effect depends on actionType. Type 0 builds
 * Koin injection parameters from the fragment's arguments, and any other type navigates back.
 */
package app.sessions;

import org.koin.core.parameter.ParametersHolderKt;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DetailsFragmentAction implements Function0 {
    public final int actionType;
    public final TicketDetailsFragment fragment;

    public DetailsFragmentAction(TicketDetailsFragment ticketDetailsFragment, int i) {
        this.actionType = i;
        this.fragment = ticketDetailsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                // The parameters are ordered date, session id, ticket id. requireArguments throws
                // if the fragment has no arguments bundle, and a missing KEY_DATE reads as 0.
                return ParametersHolderKt.parametersOf(this.fragment.requireArguments().getLong("KEY_DATE"), this.fragment.requireArguments().getString("KEY_SESSION_ID"), this.fragment.requireArguments().getString("KEY_TICKET_ID"));
            default:
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                // Unit is returned so the result has the shape of a Kotlin no-result lambda.
                return Unit.INSTANCE;
        }
    }
}
