package com.arellomobile.mvp;

import android.os.Bundle;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for Moxy 1.x's MvpDelegate: binds a view's presenters through the
 * {@code $$PresentersBinder} of its class or a superclass (looked up by name, in place of Moxy's
 * generated MoxyReflector), attaches and detaches the view with its lifecycle, and keeps the
 * presenters in one store: LOCAL ones under the view's tag (saved in its state, so a re-created
 * view gets the same presenter), WEAK and GLOBAL ones under their tag. A presenter's onDestroy runs
 * when no view holds it (GLOBAL ones are kept).
 */
public class MvpDelegate<Delegated> {
    private static final String KEY_TAG = "com.arellomobile.mvp.MvpDelegate.KEY_TAG";
    private static final Map<String, MvpPresenter<?>> store = new HashMap<>();
    private static final Map<String, Integer> keyRefs = new HashMap<>();
    private static final Map<MvpPresenter<?>, Integer> presenterRefs = new IdentityHashMap<>();

    private final Delegated delegated;
    private String delegateTag;
    private final List<Bound> presenters = new ArrayList<>();
    private boolean attached;

    private static final class Bound {
        final String key;
        final PresenterType type;
        final MvpPresenter presenter;

        Bound(String key, PresenterType type, MvpPresenter presenter) {
            this.key = key;
            this.type = type;
            this.presenter = presenter;
        }
    }

    public MvpDelegate(Delegated delegated) {
        this.delegated = delegated;
    }

    public void onCreate() {
        onCreate(null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onCreate(Bundle bundle) {
        if (!presenters.isEmpty()) return;
        delegateTag = bundle != null && bundle.getString(KEY_TAG) != null ? bundle.getString(KEY_TAG)
                : delegated.getClass().getName() + "$" + UUID.randomUUID();
        for (PresenterField field : presenterFields(delegated.getClass())) {
            PresenterType type = field.getPresenterType();
            String tag = field.getTag(delegated);
            String key = type == PresenterType.LOCAL ? delegateTag + "$" + tag
                    : type == PresenterType.WEAK ? tag + "$" + field.getPresenterId() : tag;
            MvpPresenter presenter;
            synchronized (store) {
                presenter = store.get(key);
                if (presenter == null) {
                    presenter = field.providePresenter(delegated);
                    store.put(key, presenter);
                }
                keyRefs.merge(key, 1, Integer::sum);
                presenterRefs.merge(presenter, 1, Integer::sum);
            }
            field.bind(delegated, presenter);
            presenters.add(new Bound(key, type, presenter));
        }
    }

    /** Attaches the view to its presenters, which replay what it has not had yet. */
    @SuppressWarnings("unchecked")
    public void onAttach() {
        if (attached) return;
        attached = true;
        for (Bound bound : presenters) bound.presenter.attachView((MvpView) delegated);
    }

    @SuppressWarnings("unchecked")
    public void onDetach() {
        if (!attached) return;
        attached = false;
        for (Bound bound : presenters) bound.presenter.detachView((MvpView) delegated);
    }

    @SuppressWarnings("unchecked")
    public void onDestroyView() {
        for (Bound bound : presenters) bound.presenter.destroyView((MvpView) delegated);
    }

    /** The view is gone for good: its presenters that no other view holds are destroyed. */
    public void onDestroy() {
        onDetach();
        for (Bound bound : presenters) {
            boolean destroy = false;
            synchronized (store) {
                int left = keyRefs.merge(bound.key, -1, Integer::sum);
                if (left <= 0) keyRefs.remove(bound.key);
                if (bound.type == PresenterType.LOCAL || (bound.type == PresenterType.WEAK && left <= 0)) {
                    store.remove(bound.key);
                }
                if (bound.type != PresenterType.GLOBAL && presenterRefs.merge(bound.presenter, -1, Integer::sum) <= 0) {
                    presenterRefs.remove(bound.presenter);
                    destroy = !store.containsValue(bound.presenter);
                }
            }
            if (destroy) bound.presenter.onDestroy();
        }
        presenters.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_TAG, delegateTag);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<PresenterField> presenterFields(Class<?> type) {
        List<PresenterField> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Class<?> binder = Class.forName(c.getName() + "$$PresentersBinder", true, c.getClassLoader());
                fields.addAll(((PresenterBinder) binder.getDeclaredConstructor().newInstance()).getPresenterFields());
            } catch (ClassNotFoundException ignored) {
                // this class declares no presenter
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields;
    }
}
