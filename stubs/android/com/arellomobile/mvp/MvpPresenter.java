package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stands in for Moxy 1.x's MvpPresenter (com.arello-mobile:moxy, not served): the view state comes
 * from the presenter class's {@code $$ViewStateProvider} (looked up by name, as Moxy's generated
 * MoxyReflector would give it); getViewState() is that {@code View$$State}, which replays the
 * kept commands to each view attached.
 */
public abstract class MvpPresenter<View extends MvpView> {
    private boolean firstLaunch = true;
    private final Set<View> views = new LinkedHashSet<>();
    private MvpViewState<View> viewState;
    private View viewStateAsView;

    @SuppressWarnings("unchecked")
    public MvpPresenter() {
        for (Class<?> c = getClass(); c != MvpPresenter.class && c != null; c = c.getSuperclass()) {
            try {
                Class<?> provider = Class.forName(c.getName() + "$$ViewStateProvider", true, c.getClassLoader());
                setViewState(((ViewStateProvider) provider.getDeclaredConstructor().newInstance()).getViewState());
                return;
            } catch (ClassNotFoundException ignored) {
                // a presenter without @InjectViewState calls its views itself
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void attachView(View view) {
        if (viewState != null) viewState.attachView(view);
        else views.add(view);
        if (firstLaunch) {
            firstLaunch = false;
            onFirstViewAttach();
        }
    }

    public void detachView(View view) {
        if (viewState != null) viewState.detachView(view);
        else views.remove(view);
    }

    public void destroyView(View view) {
        if (viewState != null) viewState.destroyView(view);
    }

    public Set<View> getAttachedViews() {
        return viewState != null ? viewState.getViews() : Collections.unmodifiableSet(views);
    }

    public View getViewState() {
        return viewStateAsView;
    }

    @SuppressWarnings("unchecked")
    public void setViewState(MvpViewState<View> viewState) {
        this.viewState = viewState;
        this.viewStateAsView = (View) viewState;
    }

    public boolean isInRestoreState(View view) {
        return viewState != null && viewState.isInRestoreState(view);
    }

    /** Called once, when the first view attaches. */
    protected void onFirstViewAttach() {
    }

    /** Called when no view holds the presenter any longer. */
    public void onDestroy() {
    }
}
