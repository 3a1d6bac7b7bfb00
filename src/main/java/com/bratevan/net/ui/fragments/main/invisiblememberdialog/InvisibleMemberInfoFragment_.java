/*
 * A subclass of InvisibleMemberInfoFragment that supplies its layout, its view lookups and its
 * price adapter through the AndroidAnnotations runtime. During onCreate, init_ registers the
 * fragment as a view listener and fetches the adapter before the parent's onCreate runs.
 * onCreateView inflates the layout when the parent returns none, and onViewCreated then fires the
 * notifier. The notifier's onViewChanged binds the progress bar, message text and list, then calls
 * bindViews. onDestroyView drops those references again.
 */
package com.bratevan.net.ui.fragments.main.invisiblememberdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratevan.net.adapters.InvisibleMemberServicePricesAdapter_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvisibleMemberInfoFragment_
    extends InvisibleMemberInfoFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in init_ and is fired once each time a view is created,
     * from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the layout from onCreateView; null before the first onCreateView and after
     * onDestroyView.
     */
    private View rootView_;

    public InvisibleMemberInfoFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the adapter already exists when the parent's onCreate
        // runs.
        priceAdapter = InvisibleMemberServicePricesAdapter_.getInstance_(getActivity());
    }

    @Override
    public View internalFindViewById(int id) {
        // Without a layout every lookup yields null, so onViewChanged would store null fields.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration inside init_ lands on
        // it, then restores the previous notifier so later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Fallback layout, inflated with attachToRoot false because the fragment manager adds
            // the view to the container itself.
            rootView_ = inflater.inflate(gayfriendly.gay.dating.app.R.layout.fragment_invisible_member_info, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields means the parent sees null views between onDestroyView and the
        // next onViewChanged.
        rootView_ = null;
        progressBar = null;
        messageText = null;
        listView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = (ProgressBar) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.progress_bar);
        messageText = (TextView) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.message_text_view);
        listView = (ListView) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.service_prices_list_view);
        // bindViews runs only after all three view fields are assigned.
        bindViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, InvisibleMemberInfoFragment>
    {


        @Override
        public InvisibleMemberInfoFragment build() {
            InvisibleMemberInfoFragment_ fragment_ = new InvisibleMemberInfoFragment_();
            // The builder's bundle becomes the fragment arguments, which the framework keeps when
            // it recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
