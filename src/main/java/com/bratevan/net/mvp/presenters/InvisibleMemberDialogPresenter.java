/*
 * Server calls for the price load and the purchase go into one CompositeDisposable that only
 * onDestroy disposes. The profile-news subscription is held apart, so it starts and stops with the
 * dialog's visibility. Every result goes to the view through getViewState(), whose command
 * strategies decide what a view attached later still receives. The prices load once per presenter,
 * on the first attach, and stay in costs for the prices page.
 */
package com.bratevan.net.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.bratevan.net.business.myprofile.invisiblemember.InvisibleMemberInteractor;
import com.bratevan.net.mvp.views.InvisibleMemberDialogView;

import belrevia.core.utils.SchedulersProvider;
import belrevia.core.utils.domain.models.my_profile.payments.InvisibleCost;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.app_events.api.news.UpdatedMyProfileDataNews;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.rx2.RxConvertKt;

import java.util.ArrayList;
import java.util.List;

/**
 * The invisible-member dialog: the prices from the server, a price picked opens its confirm page,
 * which buys it (the balance and invisibility as the server answers) or, short of coins, tops up.
 * While the dialog shows, a change of the member's profile (the balance) redraws the prices.
 */
@InjectViewState
public class InvisibleMemberDialogPresenter extends MvpPresenter<InvisibleMemberDialogView> {
    private final InvisibleMemberInteractor interactor;
    private final GlobalNewsDataSource newsDataSource;
    private final SchedulersProvider schedulersProvider;
    /**
     * The presenter keeps the same list instance for its whole life. loadPrices clears and refills
     * it, so whoever holds getCosts() sees the new prices without asking again.
     */
    private final List<InvisibleCost> costs = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Non-null exactly while the news subscription is active; onShown checks it so it never
     * subscribes twice.
     */
    private Disposable newsDisposable;

    public InvisibleMemberDialogPresenter(InvisibleMemberInteractor interactor,
                                          GlobalNewsDataSource newsDataSource,
                                          SchedulersProvider schedulersProvider) {
        this.interactor = interactor;
        this.newsDataSource = newsDataSource;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    protected void onFirstViewAttach() {
        // Only the first attach loads. A view that attaches again gets the last prices replayed
        // from the view state.
        loadPrices();
    }

    /** The list the prices page shows; it is filled in place when the server answers. */
    public List<InvisibleCost> getCosts() {
        return costs;
    }

    private void loadPrices() {
        getViewState().setLoading(true);
        disposables.add(interactor.getInvisibleCosts()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(list -> {
                    getViewState().setLoading(false);
                    // The list is cleared before adding, so a repeated load replaces the prices
                    // instead of appending to them.
                    costs.clear();
                    costs.addAll(list);
                    if (list.isEmpty()) getViewState().showEmptyState();
                    else getViewState().showServicePrices(list);
                }, error -> {
                    getViewState().setLoading(false);
                    // On failure, costs keeps whatever it held before, and only the error's
                    // message reaches the view.
                    getViewState().showErrorDialog(error.getMessage());
                }));
    }

    public void onCostSelected(InvisibleCost cost) {
        getViewState().showCost(cost);
    }

    public void onBackPressed() {
        getViewState().showPreviousScreen();
    }

    public void purchaseInvisibility(String serviceId) {
        getViewState().setProgressVisible(true);
        disposables.add(interactor.purchaseInvisibility(serviceId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .doFinally(() -> {
                    // doFinally runs after either a success or an error, so in both cases the
                    // progress goes off and the view hears that the purchase ended.
                    getViewState().setProgressVisible(false);
                    getViewState().onPurchaseFinished();
                })
                .subscribe(answer -> {
                    getViewState().refreshPrices();
                    getViewState().onPurchaseSuccess();
                    getViewState().showSnackbar(answer.getMessage());
                }, error -> getViewState().showErrorDialog(error.getMessage())));
    }

    public void topUpBalance() {
        getViewState().openCoinsScreen();
    }

    /** While the dialog shows, the prices follow the member's balance. */
    public void onShown() {
        if (newsDisposable != null) return;
        // The news flow becomes an Rx Observable on the unconfined dispatcher. Only profile-data
        // news pass, and they reach the view on the UI scheduler. An error is only printed, and it
        // ends the subscription.
        newsDisposable = RxConvertKt.asObservable(newsDataSource.observeNews(), Dispatchers.getUnconfined())
                .filter(news -> news instanceof UpdatedMyProfileDataNews)
                .observeOn(schedulersProvider.ui())
                .subscribe(news -> getViewState().refreshPrices(), Throwable::printStackTrace);
    }

    public void onHidden() {
        // Nulling the field after disposing lets a later onShown subscribe again.
        if (newsDisposable != null) newsDisposable.dispose();
        newsDisposable = null;
    }

    @Override
    public void onDestroy() {
        // The news subscription sits outside disposables, so it has to be stopped here as well.
        onHidden();
        disposables.dispose();
    }
}
