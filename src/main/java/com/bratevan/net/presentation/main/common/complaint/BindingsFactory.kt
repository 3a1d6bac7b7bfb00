package com.bratevan.net.presentation.main.common.complaint

import com.badoo.binder.named
import com.badoo.binder.using
import com.badoo.mvicore.android.AndroidBindings
import com.bratevan.net.features.main.complaint.UserComplaintFeature
import io.reactivex.Observable

/**
 * Joins UserComplaintFragment and UserComplaintFeature for the fragment's life: states to view
 * models, UI events to wishes, news to the content.
 */
class BindingsFactory(
    private val view: UserComplaintFragment,
    private val userComplaintFeature: UserComplaintFeature,
    private val viewModelTransformer: ViewModelTransformer,
    private val newsListener: NewsListener,
) {

    inner class Bindings : AndroidBindings<UserComplaintFragment>(view) {
        override fun setup(view: UserComplaintFragment) {
            binder.bind((Observable.wrap(userComplaintFeature).distinctUntilChanged() to view).using(viewModelTransformer).named("UserComplaintFragment.ViewModels"))
            binder.bind((view to userComplaintFeature).using(::toWish).named("UserComplaintFragment.UIEvents"))
            binder.bind((userComplaintFeature.news to newsListener).named("UserComplaintFragment.News"))
        }
    }

    private fun toWish(event: UIEvent): UserComplaintFeature.Wish = when (event) {
        is UIEvent.ClickReason -> UserComplaintFeature.Wish.SelectReason(event.id)
        is UIEvent.ChangeMessage -> UserComplaintFeature.Wish.ChangeMessage(event.text)
        UIEvent.ClickSend -> UserComplaintFeature.Wish.Send
        UIEvent.ClickRetry -> UserComplaintFeature.Wish.Load
    }

    /**
     * setup runs while the factory is made, so making it (on injection) wires the fragment.
     */
    private val bindings: Bindings = Bindings().apply { setup(view) }
}
