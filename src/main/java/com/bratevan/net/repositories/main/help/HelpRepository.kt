/*
 * Reads the member's support inquiries and sends a new one, each as a form POST to the server root
 * under service Help, with the task field naming the call. Both results come back in an
 * EntityWrapper through ResponseToWrapperHandler: the parsed inquiry list, or true for a sent
 * inquiry. onErrorReturn turns a failed request into a wrapper as well, so each Observable ends
 * with a value rather than an error.
 */
package com.bratevan.net.repositories.main.help

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.domain.models.core.ResponseToWrapperHandler
import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Help: the signed-in member's inquiries to the support with their answers, and a new inquiry sent.
 */
class HelpRepository(private val api: HelpApiService) {

    fun getInquiries(): Observable<EntityWrapper<List<InquiriesNetwork.Inquiry>>> =
        api.getInquiries().map { ResponseToWrapperHandler.handle(it) { network -> network.inquiries } }
            .onErrorReturn { ResponseToWrapperHandler.handleError(it) }

    fun sendInquiry(subject: String, text: String): Observable<EntityWrapper<Boolean>> =
        api.sendInquiry(subject = subject, text = text).map { ResponseToWrapperHandler.handle(it) { true } }
            .onErrorReturn { ResponseToWrapperHandler.handleError(it) }
}

/** The member's inquiries, newest first. */
class InquiriesNetwork : StatusResponseNetwork() {
    /**
     * A missing "inquiries" key keeps the empty list, because Gson can build the object with its
     * no-argument constructor.
     */
    @SerializedName("inquiries") val inquiries: List<Inquiry> = emptyList()

    class Inquiry {
        @SerializedName("id") val id: Int = 0
        @SerializedName("subject") val subject: String? = null
        @SerializedName("text") val text: String? = null
        @SerializedName("answer") val answer: String? = null
    }
}

interface HelpApiService {

    @FormUrlEncoded
    @POST("/")
    fun getInquiries(
        @Field("service") service: String = "Help",
        @Field("task") task: String = "GetInquiries",
    ): Observable<InquiriesNetwork>

    /**
     * subject and text go into the form body as given, beside the fixed service and task fields.
     */
    @FormUrlEncoded
    @POST("/")
    fun sendInquiry(
        @Field("service") service: String = "Help",
        @Field("task") task: String = "SendInquiry",
        @Field("subject") subject: String,
        @Field("text") text: String,
    ): Observable<StatusResponseNetwork>
}
