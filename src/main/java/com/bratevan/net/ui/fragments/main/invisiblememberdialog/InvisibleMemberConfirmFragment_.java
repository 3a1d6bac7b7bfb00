/*
 * Subclass of InvisibleMemberConfirmFragment that supplies its views and dependencies. A cost
 * passed to FragmentBuilder_.withCost is wrapped with Parceler into the arguments under
 * invisibleCost, and onCreate unwraps it before fetching userCommand. onCreateView inflates the
 * layout. After onViewCreated, onViewChanged assigns every view field and calls
 * setupLayoutListener, which binds the cost. onDestroyView nulls all view references.
 */
package com.bratevan.net.ui.fragments.main.invisiblememberdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.bratevan.net.utils.command.UserCommand_;

import belrevia.core.utils.domain.models.my_profile.payments.InvisibleCost;
import belrevia.core.utils.presentation.common.IconButton;

import gayfriendly.gay.dating.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class InvisibleMemberConfirmFragment_
    extends InvisibleMemberConfirmFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the whole inflated layout. It is kept apart from the inherited rootView field, which
     * holds the ConstraintLayout found inside it by id.
     */
    private View rootView2;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Starting point for creating this fragment with a cost via withCost and build.
     */
    public static InvisibleMemberConfirmFragment_.FragmentBuilder_ createBuilder() {
        return new InvisibleMemberConfirmFragment_.FragmentBuilder_();
    }

    @Override
    public View internalFindViewById(int id) {
        View view = rootView2;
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
        // The notifier swap makes the listener registered in initInjections attach to this
        // fragment's notifier, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate, so invisibleCost is already set before any
        // view work.
        readCostArgument();
        userCommand = UserCommand_.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView2 == null) {
            rootView2 = inflater.inflate(R.layout.fragment_invisible_member_confirm, container, false);
        }
        return rootView2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView2 = null;
        rootView = null;
        serviceNameText = null;
        valuePriceText = null;
        valueCashText = null;
        warningText = null;
        actionButton = null;
        progressBar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // rootView here is the inherited ConstraintLayout field, found inside rootView2.
        rootView = ((ConstraintLayout) hasViews.internalFindViewById(R.id.root_view));
        serviceNameText =
            ((TextView) hasViews.internalFindViewById(R.id.service_name_text));
        valuePriceText =
            ((TextView) hasViews.internalFindViewById(R.id.value_price_text));
        valueCashText =
            ((TextView) hasViews.internalFindViewById(R.id.value_cash_text));
            warningText =
            ((TextView) hasViews.internalFindViewById(R.id.warning_text));
            actionButton =
            ((IconButton) hasViews.internalFindViewById(R.id.action_button));
            progressBar =
            ((DotProgressBar) hasViews.internalFindViewById(R.id.dot_progress_bar));
            // Must follow every assignment above, since it adds the listener to rootView and binds
            // the cost into the text views and button.
            setupLayoutListener();
    }

    private void readCostArgument() {
        Bundle args = getArguments();
        // Missing arguments or a missing key leave invisibleCost unchanged, which is null on a new
        // fragment.
        if ((args != null)) {
            if (args.containsKey("invisibleCost")) {
                invisibleCost = ((InvisibleCost) Parcels.unwrap(args.getParcelable("invisibleCost")));
            }
        }
    }


    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, InvisibleMemberConfirmFragment>
    {


        public InvisibleMemberConfirmFragment build() {
            InvisibleMemberConfirmFragment_ fragment_ = new InvisibleMemberConfirmFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ withCost(InvisibleCost cost) {
            // Parcels.wrap makes the cost storable in the Bundle. readCostArgument reverses it
            // under the same key.
            args.putParcelable("invisibleCost", Parcels.wrap(cost));
            return this;
        }

    }

}
