/*
 * Supplies the MVP library with the one presenter field of ClientVersionOutdatedActivity.
 * getPresenterFields returns a single field descriptor that creates a fresh
 * ClientVersionOutdatedPresenter with LOCAL scope and no tag, then writes it into the activity's
 * package-private presenter field.
 */
package belrevia.core.utils.presentation.common;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import belrevia.core.utils.presentation.common.mvp.ClientVersionOutdatedPresenter;

import java.util.ArrayList;
import java.util.List;

public class ClientVersionOutdatedActivity$$PresentersBinder extends PresenterBinder<ClientVersionOutdatedActivity> {

    public class clientVersionOutdatedPresenterBinder extends PresenterField<ClientVersionOutdatedActivity> {
        public clientVersionOutdatedPresenterBinder() {
            // The null argument is the tag, and LOCAL scopes the presenter to this one activity.
            super("clientVersionOutdatedPresenter", PresenterType.LOCAL, null, ClientVersionOutdatedPresenter.class);
        }

        @Override
        public void bind(ClientVersionOutdatedActivity target, MvpPresenter presenter) {
            // The cast assumes the library hands back the object made by providePresenter.
            target.presenter = (ClientVersionOutdatedPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(ClientVersionOutdatedActivity delegated) {
            return new ClientVersionOutdatedPresenter();
        }
    }

    @Override
    public List getPresenterFields() {
        List list = new ArrayList();
        // A new descriptor object is built on each call, so nothing is shared between calls.
        list.add(new clientVersionOutdatedPresenterBinder());

        return list;
    }

}
