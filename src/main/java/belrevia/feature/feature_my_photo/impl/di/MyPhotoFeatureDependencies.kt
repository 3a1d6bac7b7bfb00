/*
 * Lists what the feature component needs from outside: a dispatchers provider plus the profile and
 * photo data sources, looked up by MyPhotoFeatureComponentHolder.
 */
package belrevia.feature.feature_my_photo.impl.di

import com.bratevan.module_injector.BaseDependencies
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.feature_my_photo.domain.MyPhotoDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource

interface MyPhotoFeatureDependencies : BaseDependencies {

    val dispatchersProvider: DispatchersProvider

    val myProfileDataSource: MyProfileDataSource

    val myPhotoDataSource: MyPhotoDataSource
}
