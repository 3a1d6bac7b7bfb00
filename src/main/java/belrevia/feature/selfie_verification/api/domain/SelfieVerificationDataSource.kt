package belrevia.feature.selfie_verification.api.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.feature.selfie_verification.api.domain.models.VerifyStatus
import kotlinx.coroutines.flow.Flow

/**
 * The member's selfie verification: its status at the server, and the upload of a selfie, at once
 * or as background work (UploadSelfieWorker).
 */
interface SelfieVerificationDataSource {

    /** Loading, then the server's status. */
    fun getVerifyStatus(): Flow<ApiResult<VerifyStatus>>

    /** The status last fetched. */
    fun getVerifyStatusState(): Flow<VerifyStatus?>

    /** Enqueues the upload; the flow ends with the worker's result. */
    fun uploadSelfieBackground(uri: String): Flow<ApiResult<Unit>>

    fun uploadSelfie(uri: String): Flow<ApiResult<Unit>>
}
