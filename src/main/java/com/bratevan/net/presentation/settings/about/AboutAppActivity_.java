/*
 * Binds the about screen's layout to the view fields of AboutAppActivity, wires each clickable row
 * to its handler, then runs initViews. onCreate puts this instance's OnViewChangedNotifier in
 * place, registers the activity on it, runs the parent creation, restores the previous notifier
 * and sets the layout. Each setContentView override calls notifyViewChanged, which reaches
 * onViewChanged to do the lookups. IntentBuilder_ builds intents that start this activity from a
 * fragment.
 */
package com.bratevan.net.presentation.settings.about;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.bratevan.net.ui.views.settings.ButtonSettingsView;
import com.bratevan.net.ui.views.settings.SelectorSettingsView;
import com.bratevan.net.ui.views.settings.TextSettingsView;

import gayfriendly.gay.dating.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class AboutAppActivity_ extends AboutAppActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; it is the current notifier only during onCreate, so the registration
     * made there attaches this activity to it and to no other screen's.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * The fragment must already be attached, since its activity is read in the builder's
     * constructor.
     */
    public static IntentBuilder_ createIntentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

 /**
  * Registers on whichever notifier is current, which onCreate has just swapped to
  * viewChangedNotifier; savedInstanceState is not used.
  */
 private void  registerViewChangedNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap the registration, and the previous notifier is restored before
        // setContentView; the layout is set after super.onCreate, so the views are bound after the
        // parent's creation steps.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        registerViewChangedNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        this.setContentView(R.layout.activity_about_app);
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads notify, so any later content change looks the views up again,
        // attaches listeners again and reruns initViews.
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public View internalFindViewById(int id) {
        // Searches this activity's own view hierarchy; an id absent from the layout gives null.
        return this.findViewById(id);
    }

    // Binds the views and their click listeners once the layout is set
    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; developerDivider stays a plain View because it only
        // has its visibility changed.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        versionText = (TextView) hasViews.internalFindViewById(R.id.version_text);
        metricSettings = (TextSettingsView) hasViews.internalFindViewById(R.id.settings_metric);
        reviewsButton = (ButtonSettingsView) hasViews.internalFindViewById(R.id.settings_reviews);
        agreementButton = (ButtonSettingsView) hasViews.internalFindViewById(R.id.settings_agreement);
        privacyButton = (ButtonSettingsView) hasViews.internalFindViewById(R.id.settings_privacy);
        startScreenSettings = (TextSettingsView) hasViews.internalFindViewById(R.id.settings_start_screen);
        searchColumnsSettings = (SelectorSettingsView) hasViews.internalFindViewById(R.id.settings_search_cols);
        languageSettings = (TextSettingsView) hasViews.internalFindViewById(R.id.settings_interface_language);
        appThemeSettings = (TextSettingsView) hasViews.internalFindViewById(R.id.settings_app_theme);
        developerSettings = (ButtonSettingsView) hasViews.internalFindViewById(R.id.settings_developer);
        developerDivider = hasViews.internalFindViewById(R.id.divider_developer);
        // Listeners are attached only to views that were found, so a layout without a row just
        // skips it. searchColumnsSettings gets no click listener here; initViews sets its switch
        // listener instead.
        View view_metricSettings = metricSettings;
        if (view_metricSettings != null) {
            view_metricSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutAppActivity_.this.onUnitsClicked();
                }
            });
        }
        View view_reviewsButton = reviewsButton;
        if (view_reviewsButton != null) {
            view_reviewsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutAppActivity_.this.onReviewsClicked();
                }
            });
        }
        View view_agreementButton = agreementButton;
        if (view_agreementButton != null) {
            view_agreementButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutAppActivity_.this.onAgreementClicked();
                }
            });
        }
        View view_privacyButton = privacyButton;
        if (view_privacyButton != null) {
            view_privacyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutAppActivity_.this.onPrivacyClicked();
                }
            });
        }
        View view_startScreenSettings = startScreenSettings;
        if (view_startScreenSettings != null) {
            view_startScreenSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutAppActivity_.this.onStartScreenClicked();
                }
            });
        }
        View view_languageSettings = languageSettings;
        if (view_languageSettings != null) {
            view_languageSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutAppActivity_.this.onLanguageClicked();
                }
            });
        }
        View view_appThemeSettings = appThemeSettings;
        if (view_appThemeSettings != null) {
            view_appThemeSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutAppActivity_.this.onAppThemeClicked();
                }
            });
        }
        View view_developerSettings = developerSettings;
        if (view_developerSettings != null) {
            view_developerSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutAppActivity_.this.onDeveloperClicked();
                }
            });
        }
        // Called last so setupToolbar and setupSearchColumnsListener see the fields already bound.
        initViews();
    }

    /**
     * The fragment's host activity becomes the intent's context, and the fragment is kept so a
     * result can return to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AboutAppActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result goes back to that fragment. Without one, an Activity
            // context starts for result with any options set on the builder, and any other context
            // just starts the activity, so no result comes back.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            } 
            return new PostActivityStarter(context);
        }

    }

}
