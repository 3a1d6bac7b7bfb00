/*
 * Declares the chat list endpoints. Each method posts a form-encoded request to the root path, and
 * the service and task fields route it to an operation. Defaults fill those routing fields, so
 * callers pass only data, and each call returns an Observable of the parsed response.
 */
package belrevia.core.network.api

import belrevia.core.network.api.domain.models.chat_list.DialogListNetwork
import belrevia.core.utils.rest.models.StatusResponseNetwork
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChatListApiService {

    /**
     * Fetches one page of dialogs, with page and item_per_page setting the slice; type and unread
     * pass through unchecked.
     */
    @FormUrlEncoded
    @POST("/")
    fun taskGetDialogList(
        @Field("service") service: String = "Contacts",
        @Field("task") task: String = "GetListContacts",
        @Field("type") type: String,
        @Field("unread") unread: Int,
        @Field("page") page: Int,
        @Field("item_per_page") perPage: Int
    ): Observable<DialogListNetwork>

    /**
     * With its defaults this sends action add and change_type delete for userId, which removes the
     * dialog.
     */
    @FormUrlEncoded
    @POST("/")
    fun taskDeleteDialog(
        @Field("service") service: String = "User",
        @Field("task") task: String = "SwitchContactStatus",
        @Field("user_id") userId: Int,
        @Field("action") action: String = "add",
        @Field("change_type") changeType: String = "delete"
    ): Observable<StatusResponseNetwork>

    /**
     * No dialog id is sent, so the request covers every dialog.
     */
    @FormUrlEncoded
    @POST("/")
    fun taskMarkAllMessagesAsRead(
        @Field("service") service: String = "Messages",
        @Field("task") task: String = "MarkAllMessagesAsRead"
    ): Observable<StatusResponseNetwork>

    companion object
}
