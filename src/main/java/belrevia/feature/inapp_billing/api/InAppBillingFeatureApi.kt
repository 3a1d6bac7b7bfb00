package belrevia.feature.inapp_billing.api

import belrevia.feature.inapp_billing.api.domain.SpendCoinsRepository
import com.bratevan.module_injector.BaseAPI

/**
 * What the in-app billing feature hands other features: what coins are spent on.
 */
interface InAppBillingFeatureApi : BaseAPI {
    fun spendCoinsRepository(): SpendCoinsRepository
}
