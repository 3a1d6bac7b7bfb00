package belrevia.feature.inapp_billing.impl.di

import belrevia.feature.inapp_billing.api.domain.PlayBillingClient
import org.koin.dsl.module
import standin.billing.PlayBillingStandIn

/**
 * Google Play's billing is not on this host: its stand-in answers every purchase unpaid.
 */
val inAppBillingModule = module {
    single<PlayBillingClient> { PlayBillingStandIn() }
}
