package app.stadia;

import app.home2.CancelableDialog;

import app.news.PaginationScene;

import app.news2.ActionHolder;

import viewmodel.StateStoreViewModel;

import coroutine.flow.LazyHolder;

import function.Callback;

import runtime.Unit;

/**
 * Each kind casts the same lazy store entry to a different type, so kind must match the owner: 0
 * CancelableDialog, 1 ActionHolder, others PaginationScene.
 */
public final class ScreenAction
implements Callback {
    public final int kind;
    public final StateStoreViewModel owner;

    public ScreenAction(StateStoreViewModel stateStoreViewModel, int n) {
        this.kind = n;
        this.owner = stateStoreViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                ((PaginationScene)((LazyHolder)this.owner.store.entry.holder).lazy.getValue()).action.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                ((CancelableDialog)((LazyHolder)this.owner.store.entry.holder).lazy.getValue()).loadMore.invoke();
                return Unit.INSTANCE;
            }
            case 1: 
        }
        ((ActionHolder)((LazyHolder)this.owner.store.entry.holder).lazy.getValue()).action.invoke();
        return Unit.INSTANCE;
    }
}
