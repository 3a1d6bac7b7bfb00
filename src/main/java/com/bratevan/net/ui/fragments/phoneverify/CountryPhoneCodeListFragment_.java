/*
 * A subclass of CountryPhoneCodeListFragment that loads the country list from the arguments,
 * creates the adapter, inflates the layout and wires the views and the search box. During
 * onCreate, init_ registers the fragment with this instance's notifier, copies phoneCodeList from
 * the arguments and fetches the adapter, all before super.onCreate. Once the view exists,
 * onViewChanged finds the recycler and error views and attaches a TextWatcher that forwards each
 * edit to onQueryChanged. It then calls setupRecyclerView. FragmentBuilder_ stores the list under
 * the same key that loadPhoneCodeList reads.
 */
package com.bratevan.net.ui.fragments.phoneverify;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevan.net.adapters.CountryPhoneCodeListAdapter_;

import belrevia.core.utils.rest.models.phoneverify.CountryPhoneCode;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountryPhoneCodeListFragment_
    extends CountryPhoneCodeListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    public CountryPhoneCodeListFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The list is loaded before the adapter is fetched, and both happen before the parent's
        // onCreate.
        loadPhoneCodeList();
        adapter = CountryPhoneCodeListAdapter_.getInstance_(getActivity());
    }

    private void loadPhoneCodeList() {
        Bundle args = getArguments();
        // When the key is absent, phoneCodeList keeps its previous value, which is null on a fresh
        // instance.
        if (args != null && args.containsKey("phoneCodeList")) {
            // Unchecked cast; withPhoneCodeList stores an ArrayList under this key, so the cast
            // matches what the builder writes.
            phoneCodeList = (ArrayList<CountryPhoneCode>) args.getSerializable("phoneCodeList");
        }
    }

    @Override
    public View internalFindViewById(int id) {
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
        // Swaps in this fragment's notifier around init_ so its listener registration attaches
        // here, then puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Fallback layout, inflated without attaching because the fragment manager adds it to
            // the container.
            rootView_ = inflater.inflate(gayfriendly.gay.dating.app.R.layout.fragment_country_phone_code_list, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // View references are cleared so nothing holds the destroyed layout until onViewChanged
        // binds the next one.
        recyclerView = null;
        errorTextView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.recycler_view);
        errorTextView = (TextView) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.error_text);
        TextView view_find_edit_text = (TextView) hasViews.internalFindViewById(gayfriendly.gay.dating.app.R.id.find_edit_text);
        // When the layout has no search field, no search listener is added, but the list is still
        // set up below.
        if (view_find_edit_text!= null) {
            view_find_edit_text.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Fires after every change, including text set from code, and passes the full
                    // Editable on to the search.
                    onQueryChanged(editable);
                }

            }
            );
        }
        // Called last because it needs recyclerView, assigned above, and the adapter from init_.
        setupRecyclerView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CountryPhoneCodeListFragment>
    {


        @Override
        public CountryPhoneCodeListFragment build() {
            CountryPhoneCodeListFragment_ fragment_ = new CountryPhoneCodeListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ withPhoneCodeList(ArrayList<CountryPhoneCode> phoneCodeList) {
            // The key must match the one loadPhoneCodeList checks.
            args.putSerializable("phoneCodeList", phoneCodeList);
            return this;
        }

    }
}
