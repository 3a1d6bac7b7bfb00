package belrevia.feature.phone_number.impl.di

import belrevia.feature.phone_number.api.PhoneNumberFeatureApi
import belrevia.feature.phone_number.api.domain.PhoneNumberDataSource
import belrevia.feature.phone_number.api.domain.business.confirm.PhoneNumberConfirmRepository
import belrevia.feature.phone_number.impl.data.PhoneNumberConfirmRepositoryImpl
import belrevia.feature.phone_number.impl.data.PhoneNumberDataSourceImpl

/** Holds the phone number feature's component: init with the dependencies, then get its API. */
object PhoneNumberFeatureComponentHolder {

    private var component: PhoneNumberFeatureApi? = null

    /** The first call builds the component; later dependencies are ignored. */
    @Synchronized
    fun init(dependencies: PhoneNumberFeatureDependencies) {
        if (component != null) return
        component = object : PhoneNumberFeatureApi {
            private val dataSource = PhoneNumberDataSourceImpl(dependencies.phoneVerifyApiService)
            private val confirmRepository = PhoneNumberConfirmRepositoryImpl(dependencies.createPhoneNumberConfirmApiService())

            override fun getPhoneNumberDataSource(): PhoneNumberDataSource = dataSource

            override fun phoneNumberConfirmRepository(): PhoneNumberConfirmRepository = confirmRepository
        }
    }

    /** Throws NullPointerException before init. */
    fun get(): PhoneNumberFeatureApi = component!!
}
