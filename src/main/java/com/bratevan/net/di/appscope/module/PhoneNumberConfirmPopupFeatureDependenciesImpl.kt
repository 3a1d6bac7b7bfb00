/*
 * Supplies the phone number confirm popup with the router it is given and a confirm repository
 * taken from the phone number feature API.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context
import com.github.terrakok.cicerone.Router
import belrevia.feature.phone_number.api.PhoneNumberFeatureApi
import belrevia.feature.phone_number.api.domain.business.confirm.PhoneNumberConfirmRepository
import belrevia.feature.phone_number_confirm_popup.impl.di.PhoneNumberConfirmPopupFeatureDependencies

class PhoneNumberConfirmPopupFeatureDependenciesImpl(
    context: Context,
    private val phoneNumberFeatureApi: PhoneNumberFeatureApi,
    override val router: Router
) : PhoneNumberConfirmPopupFeatureDependencies {

    /**
     * Asked of the feature API on every read rather than stored at construction.
     */
    override val phoneNumberConfirmRepository: PhoneNumberConfirmRepository
        get() = phoneNumberFeatureApi.phoneNumberConfirmRepository()
}
