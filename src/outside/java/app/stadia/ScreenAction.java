/*
 * No-argument callback that fetches the lazily built state held in a StateStoreViewModel's store
 * entry and runs one of its callbacks. Reading the lazy value creates it on first use; kind 0 runs
 * loadMore, every other kind runs action.
 */
package app.stadia;

import app.home2.InStadiaHomeUIState;

import app.news.PaginationScene;

import app.news2.ActionHolder;

import viewmodel.StateStoreViewModel;

import coroutine.flow.LazyHolder;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Each kind casts the same lazy store entry to a different type, so kind must match the owner: 0
 * InStadiaHomeUIState, 1 ActionHolder, others PaginationScene.
 */
public final class ScreenAction
implements Function0 {
    public final int kind;
    /**
     * The store entry is read on each invoke, so the lazy value is first created when the callback
     * first runs.
     */
    public final StateStoreViewModel owner;

    public ScreenAction(StateStoreViewModel stateStoreViewModel, int n) {
        this.kind = n;
        this.owner = stateStoreViewModel;
    }

    @Override
    public final Object invoke() {
        // Case 1 has no body and falls out of the switch to the ActionHolder call after it.
        switch (this.kind) {
            default: {
                ((PaginationScene)((LazyHolder)this.owner.store.entry.holder).lazy.getValue()).action.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                ((InStadiaHomeUIState)((LazyHolder)this.owner.store.entry.holder).lazy.getValue()).loadMore.invoke();
                return Unit.INSTANCE;
            }
            case 1: 
        }
        ((ActionHolder)((LazyHolder)this.owner.store.entry.holder).lazy.getValue()).action.invoke();
        return Unit.INSTANCE;
    }
}
