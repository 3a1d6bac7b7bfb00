/*
 * Supplies the complaint screen's view-side objects from the fragment it is built with: the
 * fragment itself, a news listener and a view-model transformer bound to it, and the bindings
 * factory that ties them to the complaint feature. The fragment must be attached when the
 * transformer is provided, because requireContext throws otherwise.
 */
package com.bratevan.net.di.main.complain

import com.bratevan.net.features.main.complaint.UserComplaintFeature
import com.bratevan.net.presentation.main.common.complaint.BindingsFactory
import com.bratevan.net.presentation.main.common.complaint.NewsListener
import com.bratevan.net.presentation.main.common.complaint.UserComplaintFragment
import com.bratevan.net.presentation.main.common.complaint.ViewModelTransformer
import dagger.Module
import dagger.Provides

@Module
class UserComplainUIModule(
    private val fragment: UserComplaintFragment
) {

    @Provides
    fun provideFragment(): UserComplaintFragment {
        return fragment
    }

    @Provides
    fun provideNewsListener(): NewsListener {
        return NewsListener(fragment)
    }

    @Provides
    fun provideBindingsFactory(
        view: UserComplaintFragment,
        userComplaintFeature: UserComplaintFeature,
        viewModelTransformer: ViewModelTransformer,
        newsListener: NewsListener
    ): BindingsFactory {
        return BindingsFactory(view, userComplaintFeature, viewModelTransformer, newsListener)
    }

    @Provides
    fun provideViewModelTransformer(): ViewModelTransformer {
        return ViewModelTransformer(fragment.requireContext())
    }

}
