package belrevia.core.utils.presentation.common;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

import belrevia.core.utils.rest.RestService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The common base of the legacy MVP presenters: the legacy REST service, and the Rx subscriptions
 * that end with the presenter.
 */
public abstract class ParentMvpPresenter<View extends MvpView> extends MvpPresenter<View> {
    protected final RestService restService = RestService.getInstance();
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
