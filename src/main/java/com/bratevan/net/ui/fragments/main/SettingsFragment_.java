/*
 * Subclass of SettingsFragment that supplies its views and adapter through the AndroidAnnotations
 * view-notification mechanism. onCreate briefly installs this fragment's own
 * OnViewChangedNotifier, so initInjections registers this fragment as the listener and fetches the
 * category adapter. onCreateView inflates fragment_settings when the superclass returns no view.
 * onViewCreated then fires onViewChanged, which looks up the toolbar, the geolocation layout, the
 * recycler view and the enable-geolocation button, then calls initViews. onDestroyView clears
 * these references so they are found again for the next view.
 */
package com.bratevan.net.ui.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevan.net.adapters.SettingsCategoryAdapter_;

import belrevia.core.utils.presentation.common.CustomToolbarView;

import gayfriendly.gay.dating.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsFragment_ extends SettingsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the inflated view from onCreateView until onDestroyView. internalFindViewById searches
     * only inside it and returns null outside that window.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        } else {
            return view.findViewById(id);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 triggers handleActivityResult. Any other code goes only to the
        // superclass.
        if ((requestCode == 1)) {
            handleActivityResult();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is restored after
        // super.onCreate. The listener registered in initInjections therefore lands on this
        // fragment's notifier, and later registrations elsewhere do not.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        categoryAdapter = SettingsCategoryAdapter_.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by the superclass takes precedence. The layout is inflated with
        // attachToRoot false because the fragment manager attaches the returned view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        toolbar = null;
        geolocationLayout = null;
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks that id, and the cast then just stores null.
        toolbar = ((CustomToolbarView) hasViews.internalFindViewById(R.id.toolbar));
        geolocationLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.geolocation_layout));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        {
            View view = hasViews.internalFindViewById(R.id.enable_geolocation_button);
            // The click listener is attached only when the button exists in the current layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onEnableGeolocationClick();
                    }

                }
                );
            }
        }
        // initViews runs last, after every view field above has been assigned.
        initViews();
    }


    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SettingsFragment>
    {
        @Override
        public SettingsFragment build() {
            // Builds this subclass rather than SettingsFragment so the wiring above runs, and
            // passes the builder's args bundle as the fragment arguments.
            SettingsFragment_ fragment_ = new SettingsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
