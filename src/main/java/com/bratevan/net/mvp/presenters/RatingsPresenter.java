/*
 * Presenter for a ratings screen. It forwards progress, empty and error states to its view state
 * and starts a ratings request to the REST service.
 */
package com.bratevan.net.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.bratevan.net.BrateVanApplication;
import com.bratevan.net.mvp.views.RatingsView;

import belrevia.core.utils.helpers.RxUtils;
import belrevia.core.utils.rest.MessageServerModel;
import belrevia.core.utils.rest.RestService;

import rx.Observable;

@InjectViewState
public class RatingsPresenter extends MvpPresenter<RatingsView> {
    public void showProgress() {
        getViewState().showProgress();
    }

    private static void handleRatingsResponse(MessageServerModel pServerModel) {
        // The response is not used.
    }

    /**
     * pAge is boxed and may be null; all three arguments go to getRatings unchanged.
     */
    public void loadRatings(int pUserId, String pInterest, Integer pAge) {
        // The service is fetched through the application singleton on each call instead of being
        // held in a field.
        RestService apiService = RestService.getInstance(BrateVanApplication.getInstance());

        Observable<MessageServerModel> observable = apiService.getRatings(pUserId, pInterest, pAge);

        // prepareRequest wraps the raw request before applySchedulers runs, so the schedulers
        // apply to the wrapped observable.
        observable = RxUtils.applySchedulers(RxUtils.prepareRequest(BrateVanApplication.getInstance(), observable));

        observable.Q(3)
                .W(
                        RatingsPresenter::handleRatingsResponse,
                        Throwable::printStackTrace
                );
    }

    public void showEmpty() {
        getViewState().showEmpty();
    }

    public void showError() {
        getViewState().showError();
    }
}
