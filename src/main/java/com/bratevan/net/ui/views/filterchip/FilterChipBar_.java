/*
 * Generated subclass of FilterChipBar that does the view wiring and state saving. On the first
 * onFinishInflate it inflates view_filter_chip_bar into itself and registers as a view-change
 * listener. It then fires a notification straight away, so onViewChanged finds chip_group and
 * renders any titles already held. onSaveInstanceState packs the parent state and the titles into
 * a Bundle, and onRestoreInstanceState unpacks them before the base class re-adds the chips.
 */
package com.bratevan.net.ui.views.filterchip;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.chip.ChipGroup;

import gayfriendly.gay.dating.app.R;

import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class FilterChipBar_ extends FilterChipBar
        implements HasViews, OnViewChangedListener {

    /**
     * Makes sure the layout is inflated and the listener registered only once, even if
     * onFinishInflate runs again.
     */
    private boolean viewsInjected;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FilterChipBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState below; any other Parcelable type would
        // fail this cast.
        Bundle savedInstanceState = (Bundle) state;
        Parcelable superState = savedInstanceState.getParcelable("instanceState");
        // Chip titles are restored before the base class re-adds the chip views
        chipTitles = (List) Parcels.unwrap(savedInstanceState.getParcelable("chipTitles"));
        super.onRestoreInstanceState(superState);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle state = new Bundle();
        // The parent's state is kept under its own key so it can be handed back unchanged on
        // restore.
        state.putParcelable("instanceState", superState);
        putChipTitles(state);
        return state;
    }

    private void putChipTitles(Bundle state) {
        // Parceler wraps the raw list so it can go into the Bundle.
        state.putParcelable("chipTitles", Parcels.wrap(chipTitles));
    }

    @Override
    public View internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public void onFinishInflate() {
        if (!viewsInjected) {
            viewsInjected = true;
            View.inflate(getContext(), R.layout.view_filter_chip_bar, this);
            // Swaps in this view's notifier so the registration below lands on it, then puts the
            // previous global notifier back for other views.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
            // Calls onViewChanged right away on this instance, now that the children exist.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Needs R.id.chip_group in the inflated layout to be a ChipGroup. refreshChips then shows
        // any titles already present.
        chipGroup = (ChipGroup) hasViews.internalFindViewById(R.id.chip_group);
        refreshChips();
    }

}
