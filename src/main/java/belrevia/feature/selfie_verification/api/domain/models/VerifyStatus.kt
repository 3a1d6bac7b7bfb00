package belrevia.feature.selfie_verification.api.domain.models

import com.squareup.moshi.JsonClass

/**
 * Where the member's selfie verification stands (the answer's "verify_status").
 */
@JsonClass(generateAdapter = true)
sealed interface VerifyStatus {
    enum class Status(val value: String) : VerifyStatus {
        /** No selfie sent, or the last one was declined. */
        NotPass("not_pass"),
        /** Sent, waiting for the moderators. */
        InProgress("in_progress"),
        Pass("pass"),
        Declined("declined"),
    }
}
