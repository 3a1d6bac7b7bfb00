package com.bratevan.net.mvp.events

import belrevia.core.utils.rest.models.phoneverify.CountryPhoneCode

/** The phone verification's presenters tell PhoneVerifyActivity (EventBus) which page comes next. */
class OpenCountryPhoneCodesEvent

class CountryPhoneCodeSelectedEvent(val countryCode: CountryPhoneCode)

/** The code went to countryCode + phoneNumber: the code page opens for it. */
class PhoneVerifyCodeSentEvent(val countryCode: String, val phoneNumber: String)

/** The server confirmed the number. */
class PhoneVerifiedEvent
