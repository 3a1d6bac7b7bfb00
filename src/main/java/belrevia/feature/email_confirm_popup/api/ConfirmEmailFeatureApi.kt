package belrevia.feature.email_confirm_popup.api

import com.bratevan.module_injector.BaseAPI

/** The confirm-e-mail feature's API (its component); nothing outside the feature reads it yet. */
interface ConfirmEmailFeatureApi : BaseAPI
