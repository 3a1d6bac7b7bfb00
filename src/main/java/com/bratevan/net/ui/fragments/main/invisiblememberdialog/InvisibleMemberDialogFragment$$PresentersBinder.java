/*
 * Tells the Moxy MVP library how to supply InvisibleMemberDialogFragment with its presenter. It
 * declares one LOCAL presenter field, created by the fragment's createInvisiblePresenter and
 * written back into the fragment's presenter field.
 */
package com.bratevan.net.ui.fragments.main.invisiblememberdialog;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.bratevan.net.mvp.presenters.InvisibleMemberDialogPresenter;

import java.util.ArrayList;
import java.util.List;

public class InvisibleMemberDialogFragment$$PresentersBinder extends PresenterBinder<InvisibleMemberDialogFragment>
{
	@Override
	public List<PresenterField<InvisibleMemberDialogFragment>> getPresenterFields()
	{
		List<PresenterField<InvisibleMemberDialogFragment>> list = new ArrayList<PresenterField<InvisibleMemberDialogFragment>>();

		list.add(new invisibleMemberDialogPresenterBinder());

		return list;
	}

	public class invisibleMemberDialogPresenterBinder extends PresenterField<InvisibleMemberDialogFragment>
	{
		public invisibleMemberDialogPresenterBinder()
		{
			// The name, the LOCAL type and the presenter class describe the single field. Moxy
			// uses them to decide when providePresenter creates a new instance.
			super("invisibleMemberDialogPresenter", PresenterType.LOCAL, null, InvisibleMemberDialogPresenter.class);
		}

		@Override
		public void bind(InvisibleMemberDialogFragment target, MvpPresenter presenter)
		{
			// Assigns the fragment's package-visible presenter field directly; the fragment itself
			// never sets it.
			target.presenter = (InvisibleMemberDialogPresenter) presenter;
		}

		@Override
		public MvpPresenter providePresenter(InvisibleMemberDialogFragment delegated)
		{
			return delegated.createInvisiblePresenter();
		}
	}
}
