/*
 * Holds what the get-coins screen renders, as assembled by createUIState from GetCoinsStore.State;
 * it is a plain class, so unlike UIState it gets no generated equals or copy.
 */
package belrevia.feature.inapp_billing.impl.presentation.coins

import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.presentation.common.privilege_carousel.CarouselPrivilegesData
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsStore
import belrevia.feature.inapp_billing.api.domain.models.free_coins.FreeCoinsPayway

class GetCoinsScreenUiData(
    val carouselPrivilegesData: CarouselPrivilegesData,
    val paymentMethod: UIState.PaymentMethod,
    val networkError: Boolean,
    val currentGetCoinsVariant: GetCoinsStore.State.GetCoinsVariant,
    val freeCoinsPayways: List<FreeCoinsPayway>,
    val installWidgetVisible: Boolean,
    val lookGender: Gender
)
