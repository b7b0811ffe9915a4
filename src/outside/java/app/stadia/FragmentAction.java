package app.stadia;

import android.os.BaseBundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.m_2;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.g_2;

import function.Callback;

import runtime.Unit;

/**
 * Kind 0 reads a fragment argument; any other kind calls the activity's back-press dispatcher.
 */
public final class FragmentAction
implements Callback {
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
                m_2 activity = fragment.getActivity();
                // Does nothing while the fragment is not attached to an activity.
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.c();
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: 
        }
        fragment = this.fragment;
        boolean bl = false;
        BaseBundle arguments = fragment.getArguments();
        // Missing arguments count as false, the same as a missing key.
        if (arguments != null) {
            bl = arguments.getBoolean("EXTRA_COURT_OCCUPATION_REDIRECTION", false);
        }
        return g_2.o(bl);
    }
}
