/*
 * ViewModel that can also be registered as a LifecycleObserver; it exposes one untyped
 * MutableLiveData that starts with no value.
 */
package app.matches;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ViewModelBase extends ViewModel implements LifecycleObserver {
    public final MutableLiveData liveEvents = new MutableLiveData();
}
