/*
 * Binds the AuthDataSource interface to AuthDataSourceImpl, so anything injected with the
 * interface gets that class.
 */
package belrevia.feature.auth.impl.di

import belrevia.feature.auth.impl.data.AuthDataSourceImpl
import belrevia.feature.auth.impl.domain.AuthDataSource
import dagger.Binds
import dagger.Module

@Module
interface AuthFeatureModule {
    @Binds
    fun bindAuthDataSource(impl: AuthDataSourceImpl): AuthDataSource
}
