package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

/** Stands in for Moxy 1.x's ViewStateProvider: a presenter's {@code $$ViewStateProvider} makes its view state. */
public abstract class ViewStateProvider {
    public abstract MvpViewState getViewState();
}
