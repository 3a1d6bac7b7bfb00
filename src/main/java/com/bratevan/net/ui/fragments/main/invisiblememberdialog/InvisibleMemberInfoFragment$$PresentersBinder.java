/*
 * Hands the info page the presenter its getParentPresenter returns, through the one PresenterField
 * that getPresenterFields lists. bind casts that presenter to InvisibleMemberDialogPresenter and
 * stores it in the page's field.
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
 * Binds InvisibleMemberInfoFragment's presenter field (Moxy's output, written by hand in the form of
 * InvisibleMemberDialogFragment$$PresentersBinder): the page is a view of its dialog's presenter,
 * which getParentPresenter() gives.
 */
public class InvisibleMemberInfoFragment$$PresentersBinder extends PresenterBinder<InvisibleMemberInfoFragment>
{
	@Override
	public List<PresenterField<InvisibleMemberInfoFragment>> getPresenterFields()
	{
		List<PresenterField<InvisibleMemberInfoFragment>> list = new ArrayList<PresenterField<InvisibleMemberInfoFragment>>();

		list.add(new presenterBinder());

		return list;
	}

	public class presenterBinder extends PresenterField<InvisibleMemberInfoFragment>
	{
		public presenterBinder()
		{
			// Same type, tag and null presenter id as the confirmation page's binder.
			super("invisibleMemberDialogPresenter", PresenterType.LOCAL, null, InvisibleMemberDialogPresenter.class);
		}

		@Override
		public void bind(InvisibleMemberInfoFragment target, MvpPresenter presenter)
		{
			// The cast throws at run time if the presenter handed in is not an
			// InvisibleMemberDialogPresenter.
			target.presenter = (InvisibleMemberDialogPresenter) presenter;
		}

		@Override
		public MvpPresenter providePresenter(InvisibleMemberInfoFragment delegated)
		{
			return delegated.getParentPresenter();
		}
	}
}
