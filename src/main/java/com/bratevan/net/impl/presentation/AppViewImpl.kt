package com.bratevan.net.impl.presentation

import android.view.View
import com.arkivanov.mvikotlin.core.view.BaseMviView

/**
 * The activity's MVI view: events go to the AppStore through the binder, models come back.
 */
class AppViewImpl(private val contentView: View) : BaseMviView<ViewModel, Event>() {

    var count = 0
        private set

    override fun render(model: ViewModel) {
        update(model.count)
        contentView.contentDescription = model.countText
    }

    fun update(value: Int) {
        count = value
    }

    fun post(event: Event) = dispatch(event)
}
