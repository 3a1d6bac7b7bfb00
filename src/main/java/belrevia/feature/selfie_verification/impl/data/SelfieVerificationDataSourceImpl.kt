package belrevia.feature.selfie_verification.impl.data

import android.content.Context
import android.net.Uri
import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.mapApiResult
import belrevia.core.network.api.core.toApiResult
import belrevia.core.network.api.member_photos_selfie.MemberPhotosSelfieApiService
import belrevia.core.utils.rest.createProgressRequestBody
import belrevia.feature.selfie_verification.api.domain.SelfieVerificationDataSource
import belrevia.feature.selfie_verification.api.domain.models.VerifyStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformWhile
import okhttp3.RequestBody

class SelfieVerificationDataSourceImpl(
    private val context: Context,
    private val memberPhotosSelfieApiService: MemberPhotosSelfieApiService
) : SelfieVerificationDataSource {

    /**
     * Starts as null, so collectors see an unknown status before any fetch has run.
     */
    private val verifyStatusState = MutableStateFlow<VerifyStatus?>(null)
    /**
     * Shared by the worker's upload and the background caller; a StateFlow replays its latest
     * value to each new collector.
     */
    private var uploadState: MutableStateFlow<ApiResult<Unit>> = MutableStateFlow(ApiResult.Loading)

    override fun getVerifyStatus(): Flow<ApiResult<VerifyStatus>> = flow {
        emit(ApiResult.Loading)
        memberPhotosSelfieApiService.getSelfieVerifyStatus().mapApiResult { verifyStatus ->
            verifyStatus.also { verifyStatusState.value = it }
        }.let {
            emit(it)
        }
    }

    override fun getVerifyStatusState(): Flow<VerifyStatus?> = verifyStatusState

    override fun uploadSelfieBackground(uri: String): Flow<ApiResult<Unit>> {
        // The returned flow only watches uploadState for the result the worker publishes.
        return uploadState
            .onStart {
                // Reset to Loading on collection so that a result left from an earlier upload does
                // not end the new wait immediately. The work is enqueued after it, so a worker that
                // finishes at once does not have its result reset.
                uploadState.emit(ApiResult.Loading)
                context.enqueueUploadSelfie(uri)
            }
            // Completes once the upload is no longer loading
            .transformWhile { result ->
                emit(result)
                // The first non-Loading result is still emitted before the flow completes.
                result is ApiResult.Loading
            }
    }

    override fun uploadSelfie(uri: String): Flow<ApiResult<Unit>> = flow {
        uploadState.emit(ApiResult.Loading)
        val file: RequestBody = context.createProgressRequestBody(Uri.parse(uri)) {
            // upload progress is ignored
        }
        memberPhotosSelfieApiService.uploadSelfie(file = file)
            .toApiResult().let {
                emit(it)
                // Publishing here is how a caller of uploadSelfieBackground learns the worker's
                // result.
                uploadState.emit(it)
            }
    }
}
