package belrevia.feature.profile.impl.presentation.profile.di

import belrevia.feature.profile.api.domain.profile_store.ProfileFeatureApi
import belrevia.feature.profile.api.domain.profile_store.ProfileStore
import dagger.Component

/**
 * The profile screen's graph (DaggerProfileComponent is its hand-kept generated form).
 */
@Component(dependencies = [ProfileDependencies::class], modules = [ProfileModule::class])
abstract class ProfileComponent : ProfileFeatureApi {
    abstract override fun getProfileStore(): ProfileStore
}
