/*
 * Hands the guests screen's pieces to its component, all made from the fragment passed to the
 * constructor: the fragment itself, a ViewModelTransformer on its context, a NewsListener, and a
 * BindingsFactory that joins these with the feature.
 */
package com.bratevan.net.di.main.guests

import com.bratevan.net.features.main.guests.GuestsFeature
import com.bratevan.net.presentation.main.guests.BindingsFactory
import com.bratevan.net.presentation.main.guests.GuestsFragment
import com.bratevan.net.presentation.main.guests.NewsListener
import com.bratevan.net.presentation.main.guests.ViewModelTransformer
import dagger.Module
import dagger.Provides

/**
 * The guests screen's bindings around the fragment it is made with.
 */
@Module
class GuestsUIModule(private val fragment: GuestsFragment) {

    @Provides
    fun fragment(): GuestsFragment = fragment

    /**
     * requireContext throws an IllegalStateException while the fragment is not attached, so the
     * transformer can only be provided after attachment.
     */
    @Provides
    fun viewModelTransformer(): ViewModelTransformer = ViewModelTransformer(fragment.requireContext())

    @Provides
    fun newsListener(): NewsListener = NewsListener(fragment)

    @Provides
    fun bindingsFactory(
        view: GuestsFragment,
        feature: GuestsFeature,
        viewModelTransformer: ViewModelTransformer,
        newsListener: NewsListener,
    ): BindingsFactory = BindingsFactory(view, feature, viewModelTransformer, newsListener)
}
