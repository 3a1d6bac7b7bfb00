package belrevia.core.utils.presentation.common.mvp

import com.arellomobile.mvp.MvpView

/**
 * The client-version-outdated screen: its one action opens the app's store page.
 */
interface ClientVersionOutdatedView : MvpView {
    fun openStorePage()
}
