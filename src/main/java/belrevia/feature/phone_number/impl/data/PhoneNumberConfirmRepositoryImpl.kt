package belrevia.feature.phone_number.impl.data

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.phone_number.PhoneNumberConfirmApiService
import belrevia.core.utils.rest.models.StatusResponseNetwork
import belrevia.feature.phone_number.api.domain.business.confirm.PhoneNumberConfirmRepository
import io.reactivex.Single

/** The code sent and checked at the server; a refusal carries the server's text. */
class PhoneNumberConfirmRepositoryImpl(private val apiService: PhoneNumberConfirmApiService) : PhoneNumberConfirmRepository {

    override fun sendCode(phoneCode: String, phone: String): Single<EntityWrapper<Unit>> =
        apiService.sendCode(phoneCode, phone).toEntity()

    override fun confirm(phoneCode: String, phone: String, code: String): Single<EntityWrapper<Unit>> =
        apiService.confirmCode(phoneCode, phone, code).toEntity()

    private fun Single<StatusResponseNetwork>.toEntity(): Single<EntityWrapper<Unit>> =
        map { if (it.isSuccess) EntityWrapper(EntityWrapper.State.Success, Unit) else EntityWrapper<Unit>(EntityWrapper.State.UserError(it.error)) }
            .onErrorReturn { EntityWrapper(EntityWrapper.State.InternetError) }
}
