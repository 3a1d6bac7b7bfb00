package belrevia.core.network.api

/**
 * The popups' own calls (Retrofit). The popups shown today come with the member's profile
 * (marketing_offer) and the sign-up's answer, so none is called yet.
 */
interface PopupsApiService
