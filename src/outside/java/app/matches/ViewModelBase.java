package app.matches;

import androidx.lifecycle.f1_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.z_2;

public final class ViewModelBase extends f1_2 implements z_2 {
    /**
     * A single instance per view model, created at construction and never reassigned.
     */
    public final MutableLiveData liveEvents = new MutableLiveData();
}
