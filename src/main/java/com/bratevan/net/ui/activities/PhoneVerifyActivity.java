/*
 * Hosts phone verification in one container. On creation it fetches the dial codes, picks the one
 * the server marks as selected, and adds the number page under a fixed tag. Later pages arrive
 * through EventBus events handled on the main thread: the code list and the SMS code page are each
 * added over the current page, which is hidden and comes back on back press. A chosen code pops
 * the list and goes to the tagged number page, and a verified number returns RESULT_OK. A failed
 * or empty code list closes the screen.
 */
package com.bratevan.net.ui.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bratevan.net.mvp.events.CountryPhoneCodeSelectedEvent;
import com.bratevan.net.mvp.events.OpenCountryPhoneCodesEvent;
import com.bratevan.net.mvp.events.PhoneVerifiedEvent;
import com.bratevan.net.mvp.events.PhoneVerifyCodeSentEvent;
import com.bratevan.net.ui.fragments.phoneverify.CountryPhoneCodeListFragment_;
import com.bratevan.net.ui.fragments.phoneverify.EnterVerifyCodeFragment_;
import com.bratevan.net.ui.fragments.phoneverify.PhoneVerifyFragment;
import com.bratevan.net.ui.fragments.phoneverify.PhoneVerifyFragment_;

import belrevia.core.utils.helpers.RxUtils;
import belrevia.core.utils.rest.RestService;
import belrevia.core.utils.rest.models.phoneverify.CountryPhoneCode;

import gayfriendly.gay.dating.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The phone verification's host: loads the server's dial codes, then shows the number page
 * (PhoneVerifyFragment, in the mode of the intent's "mode": 0 sends a number, 1 confirms one), the
 * dial-code list and the SMS code page as its presenters ask (EventBus); a confirmed number ends it.
 */
public class PhoneVerifyActivity extends AppCompatActivity {
    public static final String EXTRA_MODE = "mode";
    private static final String PHONE_TAG = "PhoneVerifyFragment";

    private final ArrayList<CountryPhoneCode> phoneCodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verify);
        EventBus.getDefault().register(this);
        // Only a first start adds the number page, because after re-creation the fragment manager
        // restores the tagged page and another add would stack a duplicate. The codes are fetched
        // either way, since phoneCodes starts empty.
        loadCountryCodes(getSupportFragmentManager().findFragmentByTag(PHONE_TAG) == null);
    }

    protected int mode() {
        // Without the extra, mode is 0.
        return getIntent().getIntExtra(EXTRA_MODE, 0);
    }

    private void loadCountryCodes(boolean showPhonePage) {
        RxUtils.applySchedulers(RxUtils.prepareServerRequest(this, RestService.getInstance().getCountryPhoneCodes()))
                .subscribe(answer -> {
                    if (!answer.isSuccess() || answer.getCountries() == null || answer.getCountries().isEmpty()) {
                        closeWithMessage(answer.getError());
                        return;
                    }
                    phoneCodes.addAll(answer.getCountries());
                    // The first code is the fallback, and the loop overwrites it with any code
                    // equal to the server's selected one. With codes [A, B, C] and B selected, it
                    // picks B; with no match it keeps A.
                    CountryPhoneCode selected = phoneCodes.get(0);
                    for (CountryPhoneCode code : phoneCodes) {
                        if (code.getCountryCode().equals(answer.getSelectedCountryCode())) selected = code;
                    }
                    if (showPhonePage && !isFinishing()) {
                        // The answer can arrive after the state is saved, where commit would
                        // throw. commitAllowingStateLoss adds the page anyway.
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.container, PhoneVerifyFragment_.builder()
                                        .withSelectedCountryCode(selected).withMode(mode()).build(), PHONE_TAG)
                                .commitAllowingStateLoss();
                    }
                }, error -> closeWithMessage(error.getMessage()));
    }

    private void closeWithMessage(String message) {
        // A null message, such as a failed answer with no error text, closes the screen without a
        // toast.
        if (message != null) Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }

    /** Puts the page over the current one, which hides; back shows it again. */
    private void showPage(Fragment page) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.container);
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        if (current != null) transaction.hide(current);
        // The add and the hide of the page underneath share one back-stack entry, so popping it
        // reverses both.
        transaction.add(R.id.container, page).addToBackStack(null).commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenCountryPhoneCodes(OpenCountryPhoneCodesEvent event) {
        showPage(CountryPhoneCodeListFragment_.builder().withPhoneCodeList(phoneCodes).build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountryPhoneCodeSelected(CountryPhoneCodeSelectedEvent event) {
        // Popping immediately removes the list and shows the number page again before the lookup
        // below. The instanceof test also skips a missing page.
        getSupportFragmentManager().popBackStackImmediate();
        Fragment phonePage = getSupportFragmentManager().findFragmentByTag(PHONE_TAG);
        if (phonePage instanceof PhoneVerifyFragment) ((PhoneVerifyFragment) phonePage).showCountryCode(event.getCountryCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneVerifyCodeSent(PhoneVerifyCodeSentEvent event) {
        showPage(EnterVerifyCodeFragment_.builder()
                .withCountryCode(event.getCountryCode()).withPhoneNumber(event.getPhoneNumber()).build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneVerified(PhoneVerifiedEvent event) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so a destroyed screen receives no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
