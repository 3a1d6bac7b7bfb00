package belrevia.feature.profile.impl.presentation.similar_users.di

import belrevia.feature.profile.api.domain.similar_users.SimilarUsersStore
import dagger.Component

/**
 * The similar users block's graph (DaggerSimilarUsersComponent is its hand-kept generated form).
 */
@Component(dependencies = [SimilarUsersDependencies::class], modules = [SimilarUsersModule::class])
abstract class SimilarUsersComponent {
    abstract fun getSimilarUsersStore(): SimilarUsersStore
}
