/*
 * The app supplies these two objects; the module builds the selfie data source from both.
 */
package belrevia.feature.selfie_verification.impl.di

import android.content.Context
import belrevia.core.network.api.member_photos_selfie.MemberPhotosSelfieApiService
import com.bratevan.module_injector.BaseDependencies

interface SelfieVerificationFeatureDependencies : BaseDependencies {
    fun context(): Context

    fun memberPhotosSelfieApiService(): MemberPhotosSelfieApiService
}
