/*
 * Subclass of InvisibleMemberDialogFragment that inflates fragment_dialog_invisible_member,
 * assigns the header and container views once the view is created, and then shows the info
 * fragment. onCreate swaps in this fragment's own notifier so the listener registered in
 * initInjections receives onViewChanged. onDestroyView drops the view references.
 */
package com.bratevan.net.ui.fragments.main.invisiblememberdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import belrevia.core.utils.presentation.common.HeaderDialogView;

import gayfriendly.gay.dating.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvisibleMemberDialogFragment_
    extends InvisibleMemberDialogFragment
    implements HasViews, OnViewChangedListener
{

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
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; otherwise the dialog layout is inflated
        // without being attached.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dialog_invisible_member, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        headerView = null;
        container = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerView = ((HeaderDialogView) hasViews.internalFindViewById(R.id.header_layout));
        container = ((FrameLayout) hasViews.internalFindViewById(R.id.container_fragment));
        // showInfoFragment needs both the container and the header, so it runs after they are
        // assigned. It runs again for each new view.
        showInfoFragment();
    }


    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, InvisibleMemberDialogFragment>
    {
        @Override
        public InvisibleMemberDialogFragment build() {
            // Builds this subclass so the view wiring above runs, and passes the builder's args as
            // the fragment arguments.
            InvisibleMemberDialogFragment_ fragment_ = new InvisibleMemberDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
