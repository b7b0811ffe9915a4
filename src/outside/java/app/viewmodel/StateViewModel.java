package app.viewmodel;

import androidx.lifecycle.f1_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.z_2;

public final class StateViewModel
extends f1_2
implements z_2 {
    /**
     * Created once per view model and never reassigned.
     */
    public final MutableLiveData stateHolder = new MutableLiveData();
}
