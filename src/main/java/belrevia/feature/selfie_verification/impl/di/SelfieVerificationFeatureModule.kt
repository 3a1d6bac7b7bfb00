/*
 * Dagger module that builds the selfie verification data source from the Context and API service
 * that the dependencies supply. Its @Singleton scope matches the component's, which Dagger
 * requires for a scoped binding in that component.
 */
package belrevia.feature.selfie_verification.impl.di

import android.content.Context
import belrevia.core.network.api.member_photos_selfie.MemberPhotosSelfieApiService
import belrevia.feature.selfie_verification.api.domain.SelfieVerificationDataSource
import belrevia.feature.selfie_verification.impl.data.SelfieVerificationDataSourceImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SelfieVerificationFeatureModule {

    /** One for the component: the worker's upload and the screen's wait share its state. */
    @Provides
    @Singleton
    fun provideSelfieVerificationDataSource(
        context: Context,
        apiService: MemberPhotosSelfieApiService,
    ): SelfieVerificationDataSource = SelfieVerificationDataSourceImpl(context, apiService)
}
