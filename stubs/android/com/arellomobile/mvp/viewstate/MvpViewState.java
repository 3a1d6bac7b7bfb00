package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stands in for Moxy 1.x's MvpViewState: the {@code View$$State} a presenter calls; it passes each
 * call to the attached views and keeps it (by its strategy) to replay to a view attached later.
 */
public abstract class MvpViewState<View extends MvpView> {
    protected ViewCommands<View> mViewCommands = new ViewCommands<>();
    protected Set<View> mViews = new LinkedHashSet<>();
    protected Set<View> mInRestoreState = new HashSet<>();
    /** The commands each detached view had, so that its re-attach replays only the newer ones. */
    protected Map<View, Set<ViewCommand<View>>> mViewStates = new WeakHashMap<>();

    protected void restoreState(View view, Set<ViewCommand<View>> currentState) {
        if (mViewCommands.isEmpty()) return;
        mViewCommands.reapply(view, currentState);
    }

    public void attachView(View view) {
        if (view == null) throw new IllegalArgumentException("Mvp view must be not null");
        if (!mViews.add(view)) return;
        mInRestoreState.add(view);
        Set<ViewCommand<View>> currentState = mViewStates.remove(view);
        restoreState(view, currentState == null ? Collections.emptySet() : currentState);
        mInRestoreState.remove(view);
    }

    public void detachView(View view) {
        mViews.remove(view);
        mInRestoreState.remove(view);
        Set<ViewCommand<View>> currentState = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        currentState.addAll(mViewCommands.getCurrentState());
        mViewStates.put(view, currentState);
    }

    public void destroyView(View view) {
        mViewStates.remove(view);
    }

    public Set<View> getViews() {
        return mViews;
    }

    public boolean isInRestoreState(View view) {
        return mInRestoreState.contains(view);
    }
}
