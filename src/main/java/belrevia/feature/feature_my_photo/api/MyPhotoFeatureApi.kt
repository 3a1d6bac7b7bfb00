/*
 * Feature API through which callers get the MyPhotoStore of the my-photo feature.
 */
package belrevia.feature.feature_my_photo.api

import com.bratevan.module_injector.BaseAPI

import belrevia.feature.feature_my_photo.domain.MyPhotoStore

interface MyPhotoFeatureApi: BaseAPI {

    fun getMyPhotoStore(): MyPhotoStore
}
