/*
 * Fetches a page of similar members from the API as a cold Flow and maps each network entry to a
 * SimilarUser. Each collection emits Loading first, then the mapped result of the request. Entries
 * that fail to map are logged and dropped rather than failing the whole page.
 */
package belrevia.feature.profile.impl.data

import android.os.ParcelFormatException
import android.util.Log
import belrevia.core.network.api.common.toGender
import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.handleApiResult
import belrevia.core.network.api.similar_members.SimilarMembersApiService
import belrevia.feature.profile.api.domain.similar_users.SimilarUsersDataSource
import belrevia.feature.profile.api.domain.similar_users.models.SimilarUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SimilarUsersDataSourceImpl(
    private val similarMembersApiService: SimilarMembersApiService
) : SimilarUsersDataSource {
    override fun getSimilarUsers(page: Int, pageSize: Int): Flow<ApiResult<List<SimilarUser>>> =
        flow {
            // Loading is emitted before the request is made, so collectors see it on every
            // collection.
            emit(ApiResult.Loading)
            emit(
                similarMembersApiService.getSimilarMembers(
                    page = page,
                    pageSize = pageSize
                ).handleApiResult { response ->
                    Log.e("getSimilarUsers", "handleApiResult")
                    // A null users list becomes an empty list. Entries that return null are
                    // removed by mapNotNull.
                    response.users?.mapNotNull {
                        Log.e("getSimilarUsers", "mapNotNull")
                        // Only gender is mandatory. Other missing fields default to 0 or empty
                        // strings, and each flag is true only when its value is exactly 1.
                        try {
                            SimilarUser(
                                userId = it.userId ?: 0,
                                name = it.name.orEmpty(),
                                age = it.age ?: 0,
                                gender = it.gender?.toGender() ?: throw ParcelFormatException(),
                                isOnline = it.online == 1,
                                isVerified = it.verified == 1,
                                isFavorite = it.favorite == 1,
                                isHighlighted = it.highlighted == 1,
                                numberOfPhotos = it.numberOfPhotos ?: 0,
                                thumbPhotoUrl = it.photo?.previewUrl ?: "",
                                mainPhotoUrl = it.photo?.url ?: "",
                                photoUrls = mutableListOf<String>().apply {
                                    // When photos is present, its non-null preview URLs are
                                    // collected, even if that gives an empty list. Only a null
                                    // photos list falls back to the main photo's preview.
                                    it.photos?.forEach {
                                        // this@apply is required because inside run the receiver
                                        // is the URL string.
                                        it.previewUrl?.run { this@apply.add(this) }
                                    } ?: run {
                                        it.photo?.previewUrl?.run { add(this) }
                                    }
                                }
                            )
                        } catch (e: Exception) {
                            Log.e("getSimilarUsers", "exception "+ e.message)
                            null
                        }
                    } ?: emptyList()
                }
            )
        }
}
