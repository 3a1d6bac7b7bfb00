/*
 * Shows a searchable list of country dialing codes and passes the user's choice to a presenter.
 * The full list arrives in phoneCodeList, which createPresenter hands to the presenter and
 * setupRecyclerView hands to the adapter as the first content shown. Query text goes to
 * presenter.search, and the presenter reports matches back through showFilteredCodes. That method
 * replaces the adapter items and shows an empty-result message when nothing matches. Tapping a row
 * sends that row's item to presenter.selectCountry.
 */
package com.bratevan.net.ui.fragments.phoneverify;

import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevan.net.adapters.CountryPhoneCodeListAdapter;
import com.bratevan.net.mvp.presenters.phoneverify.CountryPhoneCodeListPresenter;
import com.bratevan.net.mvp.views.phoneverify.CountryPhoneCodeListView;

import belrevia.core.utils.presentation.adapters.ViewHolderWrapperBase;
import belrevia.core.utils.presentation.common.MvpAppCompatFragment;
import belrevia.core.utils.presentation.common.recyclerview.ShortDividerItemDecoration;
import belrevia.core.utils.rest.models.phoneverify.CountryPhoneCode;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.api.UiThreadExecutor;

@EFragment
public class CountryPhoneCodeListFragment extends MvpAppCompatFragment
        implements CountryPhoneCodeListView {

    private static final String TAG = "CountryPhoneCodeListFragment";

    /**
     * Full country list, filled from the fragment arguments; the same list object goes to both the
     * presenter and the adapter.
     */
    ArrayList<CountryPhoneCode> phoneCodeList;

    RecyclerView recyclerView;

    TextView errorTextView;

    /**
     * Runs on every edit of the search box with the whole current text, with no cancellation step,
     * unlike searchCountries.
     */
    void onQueryChanged(Editable text) {
        presenter.search(text.toString());
    }

    // Drops pending UI tasks queued under the "find_country" id before filtering again.
    void searchCountries(String query) {
        UiThreadExecutor.cancelAll("find_country");
        presenter.search(query);
    }

    CountryPhoneCodeListAdapter adapter;

    CountryPhoneCodeListPresenter presenter;

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy()");
        super.onDestroy();
    }

    /**
     * Reads phoneCodeList, so the list must be loaded from the arguments before this is called.
     */
    CountryPhoneCodeListPresenter createPresenter() {
        return new CountryPhoneCodeListPresenter(phoneCodeList);
    }

    void setupRecyclerView() {
        // Needs recyclerView and adapter already assigned; it starts by showing the unfiltered
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(new ShortDividerItemDecoration(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setItems(phoneCodeList);
        adapter.setClickListener(new ViewHolderWrapperBase.ClickListener() {
            @Override
            public boolean onItemLongClick(int position, View v) {
                // Returning false leaves long clicks unhandled.
                return false;
            }

            @Override
            public void onItemClick(int position, View v) {
                // The position refers to the adapter's current items, so after a search it selects
                // from the filtered list that showFilteredCodes installed.
                presenter.selectCountry((CountryPhoneCode) adapter.getItem(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keyboard is hidden each time the screen resumes.
        hideKeyboard();
    }

    @Override
    public void showFilteredCodes(List<CountryPhoneCode> filteredCodes) {
        Log.e(TAG, "onFilterCountryCodes");
        adapter.setItems(filteredCodes);
        // filteredCodes must be non-null; an empty result both clears the list and shows the
        // empty-search message, while any match hides the message.
        if (filteredCodes.isEmpty()) {
            errorTextView.setText(gayfriendly.gay.dating.app.R.string.phone_verify_country_codes_find_error_empty);
            errorTextView.setVisibility(View.VISIBLE);
        } else {
            errorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Loading and message callbacks are no-ops on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideMessage() {

    }
}
