package belrevia.feature.phone_number.impl.di

import belrevia.core.network.api.phone_number.PhoneNumberConfirmApiService
import belrevia.core.network.api.phone_number.PhoneVerifyApiService
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.sms_retrieved.api.domain.SmsRetrieverDataSource
import com.bratevan.module_injector.BaseDependencies

/** What the phone number feature takes from the app (PhoneNumberModule). */
interface PhoneNumberFeatureDependencies : BaseDependencies {
    fun createPhoneNumberConfirmApiService(): PhoneNumberConfirmApiService

    val phoneVerifyApiService: PhoneVerifyApiService

    val smsRetrieverDataSource: SmsRetrieverDataSource

    val myProfileDataSource: MyProfileDataSource

    val globalNewsDataSource: GlobalNewsDataSource
}
