package belrevia.feature.phone_number_confirm_popup.impl.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.utils.di.general.componentDependencies
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.feature.phone_number.R
import belrevia.feature.phone_number.api.domain.business.CountryCallingCodesFeature
import belrevia.feature.phone_number.api.domain.models.CountryPhoneCode
import belrevia.feature.phone_number.api.presentation.ChangeCountryCodeScreen
import belrevia.feature.phone_number.api.presentation.EnterPhoneNumber
import belrevia.feature.phone_number.impl.data.CountryCallingCodesRepositoryImpl
import belrevia.feature.phone_number.impl.presentation.country_codes.di.CountryCodesDependencies
import belrevia.feature.phone_number_confirm_popup.impl.di.PhoneNumberConfirmPopupFeatureDependencies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay

/**
 * The confirm-phone-number popup (Koin name "confirmPhoneNumber"), started by
 * PopupStarterImpl.showConfirmPhoneNumber: the number (EnterPhoneNumber, its country from the
 * server's dial codes of CountryCallingCodesFeature, changed on ChangeCountryCodeScreen), then the
 * code the SMS brought, checked by PhoneNumberConfirmRepository; a code may be sent again after
 * the timer. A confirmed number closes it.
 */
class PhoneNumberConfirmPopupActivity : AppCompatActivity() {

    private enum class Page { Number, Countries, Code }

    private val disposables = CompositeDisposable()
    private lateinit var feature: CountryCallingCodesFeature

    private var page by mutableStateOf(Page.Number)
    private var country by mutableStateOf<CountryPhoneCode?>(null)
    private var countries by mutableStateOf<List<CountryPhoneCode>?>(null)
    private var search by mutableStateOf("")
    private var phone by mutableStateOf("")
    private var code by mutableStateOf("")
    private var loading by mutableStateOf(true)
    private var loadFailed by mutableStateOf(false)
    private var error by mutableStateOf<String?>(null)
    private var codesSent by mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dependencies = componentDependencies()
            .getDependencies(PhoneNumberConfirmPopupFeatureDependencies::class.java) as PhoneNumberConfirmPopupFeatureDependencies
        val countryCodes = componentDependencies().getDependencies(CountryCodesDependencies::class.java) as CountryCodesDependencies
        feature = CountryCallingCodesFeature(CountryCallingCodesRepositoryImpl(countryCodes.getPhoneNumberDataSource()))
        disposables.add(io.reactivex.Observable.wrap(feature.news).subscribe { news ->
            when (news) {
                CountryCallingCodesFeature.News.Initialize -> { loading = true; loadFailed = false }
                CountryCallingCodesFeature.News.InitializedError -> { loading = false; loadFailed = true }
                is CountryCallingCodesFeature.News.SelectedCallingCode -> { loading = false; if (country == null) country = news.selectedCallingCode }
                is CountryCallingCodesFeature.News.FilteredCallingCodes -> countries = news.countryCallingCodes
            }
        })
        val repository = dependencies.phoneNumberConfirmRepository

        fun send() {
            val selected = country ?: return
            loading = true
            disposables.add(repository.sendCode(selected.phoneCode, phone).observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
                loading = false
                if (result.state.isSuccess()) { page = Page.Code; code = ""; error = null; codesSent++ } else error = result.message()
            })
        }

        fun confirm(entered: String) {
            val selected = country ?: return
            code = entered.filter { it.isDigit() }.take(CODE_LENGTH)
            error = null
            if (code.length < CODE_LENGTH) return
            loading = true
            disposables.add(repository.confirm(selected.phoneCode, phone, code).observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
                loading = false
                if (result.state.isSuccess()) finish() else error = result.message()
            })
        }

        setContent {
            BelreviaTheme {
                Surface(Modifier.fillMaxSize()) {
                    when (page) {
                        Page.Countries -> ChangeCountryCodeScreen(
                            searchString = search,
                            countries = countries,
                            searchStringChangeAction = { search = it; feature.accept(CountryCallingCodesFeature.Wish.GetFilteredCallingCodes(it)) },
                            onClickClearIcon = { search = ""; feature.accept(CountryCallingCodesFeature.Wish.GetFilteredCallingCodes("")) },
                            changeCountryAction = { countryCode ->
                                feature.state.callingCodes?.firstOrNull { it.countryCode == countryCode }?.let { country = it }
                                page = Page.Number
                            },
                        )
                        Page.Number -> Column(Modifier.padding(16.dp)) {
                            Text(stringResource(R.string.phone_confirm_popup_title), style = MaterialTheme.typography.h6)
                            EnterPhoneNumber(
                                countryFlagUrl = country?.flagUrl.orEmpty(),
                                country = country?.name.orEmpty(),
                                countryCodeList = feature.state.callingCodes.orEmpty().map { it.phoneCode },
                                countryCode = country?.phoneCode.orEmpty(),
                                phoneNumber = phone,
                                isLoading = loading,
                                showRefresh = loadFailed,
                                refreshButtonAction = { feature.accept(CountryCallingCodesFeature.Wish.GetSelectedCallingCode) },
                                changeCountryButtonAction = { page = Page.Countries },
                                onDetectSuitableCountryCode = { phoneCode, _ ->
                                    feature.state.callingCodes?.firstOrNull { it.phoneCode == phoneCode }?.let { country = it }
                                },
                                changePhoneNumberAction = { phone = it.filter { c -> c.isDigit() } },
                                clearPhoneNumberAction = { phone = "" },
                            )
                            error?.let { Text(it, color = MaterialTheme.colors.error) }
                            Button(onClick = ::send, enabled = !loading && country != null && phone.length >= 6, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                                Text(stringResource(R.string.phone_confirm_popup_send_code))
                            }
                        }
                        Page.Code -> CodePage(onCodeChanged = ::confirm, onResend = ::send)
                    }
                }
            }
        }
    }

    @Composable
    private fun CodePage(onCodeChanged: (String) -> Unit, onResend: () -> Unit) {
        var resendIn by remember { mutableIntStateOf(RESEND_INTERVAL) }
        LaunchedEffect(codesSent) {
            resendIn = RESEND_INTERVAL
            while (resendIn > 0) {
                delay(1000)
                resendIn--
            }
        }
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.phone_confirm_popup_code_sent, "${country?.phoneCode.orEmpty()} $phone"))
            OutlinedTextField(
                value = code,
                onValueChange = onCodeChanged,
                modifier = Modifier.fillMaxWidth(),
                enabled = !loading,
                label = { Text(stringResource(R.string.phone_confirm_popup_code)) },
                isError = error != null,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            )
            error?.let { Text(it, color = MaterialTheme.colors.error) }
            TextButton(onClick = onResend, enabled = resendIn == 0 && !loading) {
                Text(
                    if (resendIn > 0) stringResource(R.string.phone_verify_enter_code_title_re_submit_request_timer, resendIn)
                    else stringResource(R.string.phone_verify_enter_code_button_re_submit_request)
                )
            }
        }
    }

    private fun EntityWrapper<*>.message(): String? = when (val state = state) {
        is EntityWrapper.State.UserError -> state.message
        is EntityWrapper.State.ServiceError -> state.message
        else -> getString(R.string.network_error)
    }

    override fun onDestroy() {
        disposables.dispose()
        feature.dispose()
        super.onDestroy()
    }

    private companion object {
        const val CODE_LENGTH = 4
        const val RESEND_INTERVAL = 60
    }
}
