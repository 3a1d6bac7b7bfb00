/*
 * Loads one page of profile visitors with a form POST (service Guests, task GetGuests) and returns
 * an EntityWrapper of mapped Guest entities; onErrorReturn turns a failed request into a wrapper
 * through handleError instead of an error signal.
 */
package com.bratevan.net.repositories.main.guests

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.domain.models.core.ResponseToWrapperHandler
import com.bratevan.net.models.entities.main.guests.Guest
import com.bratevan.net.models.mappers.main.guests.GuestMapper
import com.bratevan.net.models.network.main.guests.GuestsNetwork
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The members who visited the signed-in member's profile, a page at a time, mapped by GuestMapper.
 */
class GuestsRepository(private val api: GuestsApiService, private val mapper: GuestMapper = GuestMapper()) {

    fun getGuests(limit: Int, page: Int): Observable<EntityWrapper<List<Guest>>> =
        api.getGuests(limit = limit, page = page)
            .map { ResponseToWrapperHandler.handle(it) { network -> network.guests.mapNotNull(mapper) } }
            .onErrorReturn { ResponseToWrapperHandler.handleError(it) }
}

interface GuestsApiService {

    @FormUrlEncoded
    @POST("/")
    fun getGuests(
        @Field("service") service: String = "Guests",
        @Field("task") task: String = "GetGuests",
        @Field("limit") limit: Int,
        @Field("page") page: Int,
    ): Observable<GuestsNetwork>
}
