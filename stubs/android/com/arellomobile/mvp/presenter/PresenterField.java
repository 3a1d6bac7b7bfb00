package com.arellomobile.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

/** Stands in for Moxy 1.x's PresenterField: one presenter field of a view, its tag, type and how it is made and set. */
public abstract class PresenterField<PresentersContainer> {
    protected final String tag;
    protected final PresenterType presenterType;
    protected final String presenterId;
    protected final Class<? extends MvpPresenter<?>> presenterClass;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public PresenterField(String tag, PresenterType presenterType, String presenterId, Class presenterClass) {
        this.tag = tag;
        this.presenterType = presenterType;
        this.presenterId = presenterId;
        this.presenterClass = presenterClass;
    }

    public abstract void bind(PresentersContainer container, MvpPresenter presenter);

    public abstract MvpPresenter<?> providePresenter(PresentersContainer delegated);

    public String getTag(PresentersContainer delegated) {
        return tag;
    }

    public PresenterType getPresenterType() {
        return presenterType;
    }

    public String getPresenterId() {
        return presenterId;
    }

    public Class<? extends MvpPresenter<?>> getPresenterClass() {
        return presenterClass;
    }
}
