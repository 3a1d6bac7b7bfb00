/*
 * Wraps profile API calls in Observables of EntityWrapper. Each call maps the response through its
 * own ResponseToWrapperHandler. On an upstream error it prints the stack trace and emits that
 * handler's mapError result, so subscribers receive a wrapper instead of an error signal. Favorite
 * changes are also broadcast on globalNewsDataSource, which is internal so LikeUserMapper can post
 * news too.
 */
package com.bratevan.net.data.main.profile

import com.bratevan.net.models.mappers.main.profile.ProfileMapper
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.domain.models.core.ResponseToWrapperHandler
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.SwitchUserFavoriteStatusNews
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.Units
import io.reactivex.Observable

class ProfileDataSource(
    private val profileApiService: ProfileApiService,
    private val profileMapper: ProfileMapper,
    private val myProfileDataSource: MyProfileDataSource,
    internal val globalNewsDataSource: GlobalNewsDataSource,
) {

    /**
     * getProfile turns Full into "full" and Short into "short" for the API's type parameter.
     */
    sealed class ProfileType {
        object Full : ProfileType()
        object Short : ProfileType()
    }

    /**
     * userId and username are both nullable and are passed to the API as given; profileMapper
     * builds the payload from the response.
     */
    fun getProfile(userId: Int?, username: String?, profileType: ProfileType): Observable<out EntityWrapper<*>> {
        // The same handler serves both the success mapping and the error branch of this call.
        val responseToWrapperHandler = ResponseToWrapperHandler()
        val requestType = when (profileType) {
            is ProfileType.Full -> "full"
            is ProfileType.Short -> "short"
        }
        return profileApiService.getProfile(
            id = userId,
            username = username,
            type = requestType
        )
            .map { responseToWrapperHandler.mapResponse(network = it) { profileMapper.mapProfile(it) } }
            .onErrorReturn {
                it.printStackTrace()
                responseToWrapperHandler.mapError(it)
            }
    }

    fun addToFavorites(userId: Int): Observable<out EntityWrapper<*>> {

        val responseToWrapperHandler = ResponseToWrapperHandler()
        // The favorite news with true follows wrapping for every response that reaches map;
        // upstream errors go straight to onErrorReturn and send no news.
        return profileApiService.addToFavorites(id = userId).map {
            responseToWrapperHandler.mapResponse(
                network = it,
            ) { true }.also { _ ->
                globalNewsDataSource.sendNews(SwitchUserFavoriteStatusNews(userId, true))
            }
        }.onErrorReturn {
            it.printStackTrace()
            responseToWrapperHandler.mapError(it)
        }
    }

    fun removeFromFavorites(userId: Int): Observable<out EntityWrapper<*>> {
        val responseToWrapperHandler = ResponseToWrapperHandler()
        return profileApiService.removeFromFavorites(id = userId).map {
            // Unlike addToFavorites, the wrapper comes from mapResponseToResult with used = true;
            // the news then reports false for this user.
            responseToWrapperHandler.mapResponseToResult(
                network = it,
                used = true,
            ).also { _ ->
                globalNewsDataSource.sendNews(SwitchUserFavoriteStatusNews(userId, false))
            }
        }.onErrorReturn {
            it.printStackTrace()
            responseToWrapperHandler.mapError(it)
        }
    }


    fun blockUser(userId: Int): Observable<out EntityWrapper<*>> {
        val responseToWrapperHandler = ResponseToWrapperHandler()
        return profileApiService.blockUser(id = userId)
            .map { responseToWrapperHandler.mapResponseToResult(network = it, used = true) }
            .onErrorReturn {
                it.printStackTrace()
                responseToWrapperHandler.mapError(it)
            }
    }

    fun unblockUser(userId: Int): Observable<out EntityWrapper<*>> {
        val responseToWrapperHandler = ResponseToWrapperHandler()
        return profileApiService.unblockUser(id = userId)
            .map { responseToWrapperHandler.mapResponseToResult(network = it, used = true) }
            .onErrorReturn {
                it.printStackTrace()
                responseToWrapperHandler.mapError(it)
            }
    }

    fun getOnlineStatus(userId: Int): Observable<out EntityWrapper<*>> {
        // convertResponse is called on the class, so a handler is created only in the error
        // branch; convertMap maps the captured answer.
        return profileApiService.getOnlineStatus(id = userId).toObservable()
            .map { answer ->
                ResponseToWrapperHandler.convertResponse(
                    network = answer,
                    convertMap = { profileMapper.mapOnlineStatus(answer) }
                )
            }.onErrorReturn {
                it.printStackTrace()
                ResponseToWrapperHandler().mapError(it)
            }
    }

    /**
     * This read is synchronous and outside any Observable, so nothing here catches its errors.
     */
    fun getMyProfileUnits(): Units = myProfileDataSource.getMyProfile().units


}
