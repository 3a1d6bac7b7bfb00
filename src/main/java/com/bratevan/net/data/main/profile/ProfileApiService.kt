/*
 * Each call posts to the root path with service User and a task. The four list changes share task
 * SwitchContactStatus and differ only in their defaulted change_type (favorite or block) and
 * action (add or remove), so callers pass just the member id. getProfile and the list changes
 * answer an Observable, and getOnlineStatus answers a Single.
 */
package com.bratevan.net.data.main.profile

import belrevia.core.network.api.user.models.ProfileResponse
import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.bratevan.net.models.network.main.profile.OnlineStatusNetwork
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Another member's profile and the signed-in member's lists (favourites, blocked), on the RxJava
 * Retrofit. A null id or username is left out of the form.
 */
interface ProfileApiService {

    /**
     * Looks a member up by id or by username, so either may be null. type is sent exactly as
     * given.
     */
    @FormUrlEncoded
    @POST("/")
    fun getProfile(
        @Field("service") service: String = "User",
        @Field("task") task: String = "GetProfile",
        @Field("user_id") id: Int?,
        @Field("username") username: String?,
        @Field("type") type: String,
    ): Observable<ProfileResponse>

    /**
     * The defaults fix this call as favorite/add. Changing them would make it behave like one of
     * the other SwitchContactStatus calls below.
     */
    @FormUrlEncoded
    @POST("/")
    fun addToFavorites(
        @Field("service") service: String = "User",
        @Field("task") task: String = "SwitchContactStatus",
        @Field("user_id") id: Int,
        @Field("change_type") changeType: String = "favorite",
        @Field("action") action: String = "add",
    ): Observable<StatusResponseNetwork>

    @FormUrlEncoded
    @POST("/")
    fun removeFromFavorites(
        @Field("service") service: String = "User",
        @Field("task") task: String = "SwitchContactStatus",
        @Field("user_id") id: Int,
        @Field("change_type") changeType: String = "favorite",
        @Field("action") action: String = "remove",
    ): Observable<StatusResponseNetwork>

    /**
     * Uses the same task as the favourites calls, but acts on the block list.
     */
    @FormUrlEncoded
    @POST("/")
    fun blockUser(
        @Field("service") service: String = "User",
        @Field("task") task: String = "SwitchContactStatus",
        @Field("user_id") id: Int,
        @Field("change_type") changeType: String = "block",
        @Field("action") action: String = "add",
    ): Observable<StatusResponseNetwork>

    @FormUrlEncoded
    @POST("/")
    fun unblockUser(
        @Field("service") service: String = "User",
        @Field("task") task: String = "SwitchContactStatus",
        @Field("user_id") id: Int,
        @Field("change_type") changeType: String = "block",
        @Field("action") action: String = "remove",
    ): Observable<StatusResponseNetwork>

    /**
     * Returns the member's online status alone, without loading the full profile.
     */
    @FormUrlEncoded
    @POST("/")
    fun getOnlineStatus(
        @Field("service") service: String = "User",
        @Field("task") task: String = "GetOnlineStatus",
        @Field("user_id") id: Int,
    ): Single<OnlineStatusNetwork>
}
