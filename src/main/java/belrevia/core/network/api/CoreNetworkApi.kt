/*
 * Lets other modules obtain network objects without building them: Retrofit clients, the
 * interceptor, host storage and typed service interfaces. It holds no state, so the implementing
 * class decides whether returned objects are shared or built fresh. Several services have two
 * accessors, such as userApi and getUserApiService, or giftsApi and giftsApiService. The interface
 * alone does not say whether a pair returns one instance. Five methods return a Retrofit under
 * different names.
 */
package belrevia.core.network.api

import belrevia.core.network.api.social_networks.SocialNetworksVerifyHttpsDatasourceApi
import com.bratevan.module_injector.BaseAPI
import belrevia.core.network.api.bounce.BounceApiService
import belrevia.core.network.api.geo.GeoApiService
import belrevia.core.network.api.gifts.GiftsApiService
import belrevia.core.network.api.like_or_not.GameOfSympathyApiService
import belrevia.core.network.api.like_or_not.LikeOrNotApiService
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.network.api.member_get_coins.MemberGetCoinsApiService
import belrevia.core.network.api.member_photos.MemberPhotosApiService
import belrevia.core.network.api.member_international.MemberInternationalApiService
import belrevia.core.network.api.member_profile.MemberProfileApiServiceV2
import belrevia.core.network.api.member_spend_coins.MemberSpendCoinsApiService
import belrevia.core.network.api.polls.PollsApiService
import belrevia.core.network.api.search.SearchApiService
import belrevia.core.network.api.similar_members.SimilarMembersApiService
import belrevia.core.network.api.user.UserApiService
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.network.impl.retrofit.CoreInterceptor
import retrofit2.Retrofit

interface CoreNetworkApi : BaseAPI {

    fun searchApi(): SearchApiService

    fun bounceApi(): BounceApiService

    fun networkHostDataStore(): NetworkHostDataStore

    fun geoApi(): GeoApiService

    fun userApi(): UserApiService

    fun coreInterceptor(): CoreInterceptor

    /**
     * This one, getRetrofit, alternateRetrofit, phoneNumberConfirmRetrofit and
     * newMembersWidgetRetrofit share a type. Reuse the accessor a feature already calls, since
     * nothing here shows which base URL or client each one carries.
     */
    fun retrofit(): Retrofit

    fun gameOfSympathyApi(): GameOfSympathyApiService

    fun giftsApi(): GiftsApiService

    fun memberInternationalApi(): MemberInternationalApiService

    fun memberGetCoinsApi(): MemberGetCoinsApiService

    fun pollsApi(): PollsApiService

    fun similarMembersApi(): SimilarMembersApiService

    fun memberProfileApi(): MemberProfileApiServiceV2

    /**
     * AdApiService has no import because it resolves from this package.
     */
    fun adApi(): AdApiService

    fun likeOrNotApi(): LikeOrNotApiService

    fun memberApi(): MemberApiService

    fun memberSpendCoinsApi(): MemberSpendCoinsApiService

    fun alternateRetrofit(): Retrofit

    fun getRetrofit(): Retrofit

    fun getNetworkHostDataStore(): NetworkHostDataStore

    fun getUserApiService(): UserApiService

    fun getMemberApiService(): MemberApiService

    fun getMemberProfileApiServiceV2(): MemberProfileApiServiceV2

    fun giftsApiService(): GiftsApiService

    fun phoneNumberConfirmRetrofit(): Retrofit

    fun newMembersWidgetRetrofit(): Retrofit

    fun memberPhotosApiService(): MemberPhotosApiService

    /**
     * Unlike the other services, this one comes from the social_networks package.
     */
    fun getSocialNetworksVerifyApi(): SocialNetworksVerifyHttpsDatasourceApi

}
