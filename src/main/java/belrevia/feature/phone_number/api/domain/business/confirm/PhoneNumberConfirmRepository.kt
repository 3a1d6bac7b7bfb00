package belrevia.feature.phone_number.api.domain.business.confirm

import belrevia.core.network.api.domain.models.core.EntityWrapper
import io.reactivex.Single

/** A number confirmed by the code an SMS brings to it. */
interface PhoneNumberConfirmRepository {
    fun sendCode(phoneCode: String, phone: String): Single<EntityWrapper<Unit>>

    fun confirm(phoneCode: String, phone: String, code: String): Single<EntityWrapper<Unit>>
}
