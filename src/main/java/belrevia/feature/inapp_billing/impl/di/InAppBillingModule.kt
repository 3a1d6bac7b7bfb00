package belrevia.feature.inapp_billing.impl.di

import belrevia.feature.inapp_billing.api.domain.InAppBillingRepository
import org.koin.dsl.module
import standin.billing.InAppBillingStandIn

/**
 * The store's billing is not on this host: its stand-in answers every purchase unpaid.
 */
val inAppBillingModule = module {
    single<InAppBillingRepository> { InAppBillingStandIn() }
}
