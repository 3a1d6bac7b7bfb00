/*
 * Gives the confirmation page the presenter its getParentPresenter returns instead of a presenter
 * of its own. getPresenterFields lists one field. Its providePresenter asks the page for that
 * presenter, and bind casts what comes back into the page's presenter field.
 */
package com.bratevan.net.ui.fragments.main.invisiblememberdialog;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.bratevan.net.mvp.presenters.InvisibleMemberDialogPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds InvisibleMemberConfirmFragment's presenter field (Moxy's output, written by hand in the form of
 * InvisibleMemberDialogFragment$$PresentersBinder): the page is a view of its dialog's presenter,
 * which getParentPresenter() gives.
 */
public class InvisibleMemberConfirmFragment$$PresentersBinder extends PresenterBinder<InvisibleMemberConfirmFragment>
{
	@Override
	public List<PresenterField<InvisibleMemberConfirmFragment>> getPresenterFields()
	{
		List<PresenterField<InvisibleMemberConfirmFragment>> list = new ArrayList<PresenterField<InvisibleMemberConfirmFragment>>();

		list.add(new presenterBinder());

		return list;
	}

	public class presenterBinder extends PresenterField<InvisibleMemberConfirmFragment>
	{
		public presenterBinder()
		{
			// LOCAL, tagged "invisibleMemberDialogPresenter", with no presenter id; the info
			// page's binder passes the same values.
			super("invisibleMemberDialogPresenter", PresenterType.LOCAL, null, InvisibleMemberDialogPresenter.class);
		}

		@Override
		public void bind(InvisibleMemberConfirmFragment target, MvpPresenter presenter)
		{
			target.presenter = (InvisibleMemberDialogPresenter) presenter;
		}

		@Override
		public MvpPresenter providePresenter(InvisibleMemberConfirmFragment delegated)
		{
			// Whatever getParentPresenter returns becomes the page's presenter; nothing new is
			// constructed in this class.
			return delegated.getParentPresenter();
		}
	}
}
