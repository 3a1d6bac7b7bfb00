package belrevia.core.utils.di.general

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

/**
 * The fragment a UI component is built for.
 */
@Module
class FragmentModule(private val fragment: Fragment) {

    @Provides
    fun provideFragment(): Fragment = fragment
}
