package com.arellomobile.mvp;

import com.arellomobile.mvp.presenter.PresenterField;

import java.util.List;

/** Stands in for Moxy 1.x's PresenterBinder: a view class's {@code $$PresentersBinder} lists its presenter fields. */
public abstract class PresenterBinder<PresentersContainer> {
    public abstract List<PresenterField<PresentersContainer>> getPresenterFields();
}
