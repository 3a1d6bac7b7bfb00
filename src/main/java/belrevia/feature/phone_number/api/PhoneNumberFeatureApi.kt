package belrevia.feature.phone_number.api

import belrevia.feature.phone_number.api.domain.PhoneNumberDataSource
import belrevia.feature.phone_number.api.domain.business.confirm.PhoneNumberConfirmRepository
import com.bratevan.module_injector.BaseAPI

interface PhoneNumberFeatureApi : BaseAPI {
    fun getPhoneNumberDataSource(): PhoneNumberDataSource

    fun phoneNumberConfirmRepository(): PhoneNumberConfirmRepository
}
