/*
 * The full dial-code list is kept from construction, and each search answers with the codes whose
 * country name contains the trimmed query, ignoring case. A pick goes out on the default EventBus,
 * not to the view.
 */
package com.bratevan.net.mvp.presenters.phoneverify;

import com.bratevan.net.mvp.events.CountryPhoneCodeSelectedEvent;
import com.bratevan.net.mvp.views.phoneverify.CountryPhoneCodeListView;

import belrevia.core.utils.presentation.common.ParentMvpPresenter;
import belrevia.core.utils.rest.models.phoneverify.CountryPhoneCode;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The dial-code list: the countries whose name holds the query, and the one picked. */
public class CountryPhoneCodeListPresenter extends ParentMvpPresenter<CountryPhoneCodeListView> {
    private final List<CountryPhoneCode> phoneCodeList;

    public CountryPhoneCodeListPresenter(List<CountryPhoneCode> phoneCodeList) {
        // A null list becomes an empty one, so search then yields an empty result instead of
        // failing.
        this.phoneCodeList = phoneCodeList == null ? new ArrayList<>() : phoneCodeList;
    }

    public void search(String query) {
        // Example: " Ger " becomes "ger" and matches "Germany". An empty query matches every name,
        // because every string contains "".
        String lowerQuery = query.trim().toLowerCase(Locale.ROOT);
        List<CountryPhoneCode> filtered = new ArrayList<>();
        for (CountryPhoneCode code : phoneCodeList) {
            if (code.getName().toLowerCase(Locale.ROOT).contains(lowerQuery)) filtered.add(code);
        }
        // The attached views are copied first, so a view can detach while the loop is updating
        // views.
        for (CountryPhoneCodeListView view : new ArrayList<>(getAttachedViews())) view.showFilteredCodes(filtered);
    }

    public void selectCountry(CountryPhoneCode countryCode) {
        EventBus.getDefault().post(new CountryPhoneCodeSelectedEvent(countryCode));
    }
}
