/*
 * ViewModel holding one MutableLiveData for observers; it declares no lifecycle callbacks of its
 * own.
 */
package app.viewmodel;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StateViewModel
extends ViewModel
implements LifecycleObserver {
    public final MutableLiveData stateHolder = new MutableLiveData();
}
