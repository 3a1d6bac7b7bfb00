/*
 * Module contract that gives other modules the shared LikeButtonStore.
 */
package belrevia.feature.like_or_not.api.domain.like_button_store

import com.bratevan.module_injector.BaseAPI

interface LikeButtonFeatureApi : BaseAPI {
    val likeButtonStore: LikeButtonStore
}
