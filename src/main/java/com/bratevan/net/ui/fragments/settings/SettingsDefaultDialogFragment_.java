/*
 * Subclass that supplies SettingsDefaultDialogFragment with its views, adapter and category. In
 * onCreate it registers itself on its own notifier, unwraps the category from the arguments and
 * obtains the adapter, all before the parent's onCreate. After onViewCreated the notifier calls
 * onViewChanged, which finds the toolbar, title, list and progress bar and then runs
 * setupRecyclerView, so loading begins only once those fields are bound. onDestroyView clears the
 * view fields so the next view gets fresh ones.
 */
package com.bratevan.net.ui.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevan.net.adapters.SettingsDefaultAdapter_;

import belrevia.core.utils.presentation.common.HeaderDialogView;
import belrevia.core.utils.rest.models.setting.SettingCategoryModel;

import gayfriendly.gay.dating.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class SettingsDefaultDialogFragment_ extends SettingsDefaultDialogFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily makes this fragment's notifier current so the registration in initialize
        // targets it; restoring the previous notifier afterwards leaves outer scopes unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // Category and adapter must exist before setupRecyclerView runs, which happens later in
        // onViewChanged.
        this.initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the parent supplies no view, the default settings layout is inflated without
        // attaching it to the container.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_dialog_settings_default, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // adapter, presenter and categoryModel are kept; only the view references are dropped.
        super.onDestroyView();
        this.rootView = null;
        this.toolbar = null;
        this.titleTextView = null;
        this.recyclerView = null;
        this.progressBar = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public View internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (HeaderDialogView)hasViews.internalFindViewById(R.id.toolbar);
        this.titleTextView = (TextView)hasViews.internalFindViewById(R.id.title_text_view);
        this.recyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.recycler_view);
        this.progressBar = (ProgressBar)hasViews.internalFindViewById(R.id.progress_bar);
        // Runs last because it uses toolbar and recyclerView, bound just above; a view missing
        // from the layout leads to a NullPointerException in setupToolbar or setupRecyclerView.
        this.setupRecyclerView();
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadArguments();
        // The activity serves as the adapter's context; the fragment is already attached when
        // onCreate runs.
        super.adapter = SettingsDefaultAdapter_.getInstance_(this.getActivity());
    }

    private void loadArguments() {
        Bundle args = this.getArguments();
        if(args != null && args.containsKey("settingCategoryModel")) {
            // The argument is a Parcels wrapper, so it is unwrapped back to SettingCategoryModel;
            // without the key, categoryModel stays null.
            super.categoryModel = (SettingCategoryModel) Parcels.unwrap(args.getParcelable("settingCategoryModel"));
        }

    }

    public static class FragmentBuilder_ extends FragmentBuilder<SettingsDefaultDialogFragment_.FragmentBuilder_, SettingsDefaultDialogFragment> {
        @Override
        public SettingsDefaultDialogFragment build() {
            // build only creates the instance and attaches the builder's Bundle; the caller must
            // put a "settingCategoryModel" entry into it for setupToolbar to work.
            SettingsDefaultDialogFragment_ fragment_ = new SettingsDefaultDialogFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
