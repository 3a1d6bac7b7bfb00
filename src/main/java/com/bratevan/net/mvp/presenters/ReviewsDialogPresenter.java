/*
 * Sends review text to the server and drives the dialog view. Progress is shown before the request
 * and hidden on both success and failure; after that, either the sent callback or an error message
 * follows. close only forwards a close to the view.
 */
package com.bratevan.net.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.bratevan.net.BrateVanApplication;
import com.bratevan.net.mvp.views.ReviewsDialogView;

import belrevia.core.utils.helpers.RxUtils;
import belrevia.core.utils.presentation.common.ParentMvpPresenter;
import belrevia.core.utils.rest.MessageServerModel;

import rx.Observable;

@InjectViewState
public class ReviewsDialogPresenter extends ParentMvpPresenter<ReviewsDialogView> {
    private void handleSendResult(MessageServerModel pServerModel) {
        getViewState().onHideProgress();

        // Only the exact code "success" counts as sent. Any other code shows the server's alert
        // message, and a null code would throw from the string switch.
        switch (pServerModel.getAlertCode()) {
            case "success":
                getViewState().onSendReviews();
                break;
            default:
                getViewState().onShowError(pServerModel.getAlertMessage());
                break;
        }
    }

    /**
     * A failed request hides progress and shows the error message to the view.
     */
    private void handleSendError(Throwable pThrowable) {
        pThrowable.printStackTrace();

        getViewState().onHideProgress();
        getViewState().onShowError(pThrowable.getMessage());
    }

    public void close() {
        getViewState().onClose();
    }

    public void sendReviews(String pText) {
        // restService comes from ParentMvpPresenter. The request is wrapped by
        // prepareServerRequest before schedulers are applied.
        Observable<MessageServerModel> observable = RxUtils.prepareServerRequest(BrateVanApplication.getInstance(), restService.sendReviews(pText));

        // Progress is shown before subscribing, so the hide in either handler always comes after
        // it.
        getViewState().onShowProgress();

        RxUtils.applySchedulers(observable).subscribe(this::handleSendResult, this::handleSendError);
    }
}
