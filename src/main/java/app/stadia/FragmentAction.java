/*
 * No-argument callback bound to a StadiaHomeFragment, with an int kind picking its job. Kind 0
 * builds Koin parameters holding one boolean read from the fragment's arguments; any other kind
 * asks the host activity to perform a back press and returns Unit.
 */
package app.stadia;

import org.koin.core.parameter.ParametersHolderKt;
import android.os.BaseBundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class FragmentAction
implements Function0 {
    /**
     * 0 selects the parameters branch; every other value selects the back press.
     */
    public final int kind;
    public final StadiaHomeFragment fragment;

    public FragmentAction(StadiaHomeFragment stadiaHomeFragment, int n) {
        this.kind = n;
        this.fragment = stadiaHomeFragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment;
        switch (this.kind) {
            default: {
                fragment = this.fragment;
                FragmentActivity activity = fragment.getActivity();
                // A detached fragment has no activity; then nothing happens but Unit is still
                // returned.
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                return Unit.INSTANCE;
            }
            // Case 0 has no body, so it leaves the switch and runs the argument read below.
            case 0: 
        }
        fragment = this.fragment;
        // Stays false when the fragment has no arguments or the key is absent, so no arguments
        // gives parametersOf(false).
        boolean bl = false;
        BaseBundle arguments = fragment.getArguments();
        if (arguments != null) {
            bl = arguments.getBoolean("EXTRA_COURT_OCCUPATION_REDIRECTION", false);
        }
        return ParametersHolderKt.parametersOf(bl);
    }
}
