package com.bratevan.net.di.appscope.component

import com.bratevan.net.ui.fragments.main.invisiblememberdialog.InvisibleMemberDialogFragment
import dagger.Subcomponent

/**
 * The app graph's injector of the legacy screens' fields (the Moxy-era fragments that inject
 * themselves before making their presenter).
 */
@Subcomponent
interface FeatureComponent {
    fun inject(fragment: InvisibleMemberDialogFragment)
}
