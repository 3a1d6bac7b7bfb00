package belrevia.feature.phone_number_confirm_popup.impl.di

import belrevia.feature.phone_number.api.domain.business.confirm.PhoneNumberConfirmRepository
import com.bratevan.module_injector.BaseDependencies
import com.github.terrakok.cicerone.Router

/** What the confirm-phone popup takes from the app (PhoneNumberConfirmPopupFeatureDependenciesImpl). */
interface PhoneNumberConfirmPopupFeatureDependencies : BaseDependencies {
    val router: Router

    val phoneNumberConfirmRepository: PhoneNumberConfirmRepository
}
