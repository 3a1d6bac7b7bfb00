/*
 * Shows the complaint screen over UserComplaintFeature. The component is built and injected in
 * onCreate, and making BindingsFactory during injection wires the feature to this fragment. View
 * models arrive through views and drive Content. Each UIEvent leaves through onUiEvent and is
 * mapped to a wish. News from observableSource becomes a refusal message shown under the form. The
 * component is keyed by the member's id and released with that id only when the screen is gone for
 * good.
 */
package com.bratevan.net.presentation.main.common.complaint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.core.utils.presentation.common.ComposeObservableSourceFragment
import com.bratevan.net.di.main.complain.UserComplainUIInjector
import com.bratevan.net.features.main.complaint.UserComplaintFeature
import gayfriendly.gay.dating.app.R
import javax.inject.Inject

/**
 * The complaint about a member, opened with what its header shows: the reasons from the server,
 * one to pick, an optional text, then the server's answer.
 */
class UserComplaintFragment : ComposeObservableSourceFragment<UIEvent, ViewModel, UserComplaintFeature.News>() {

    /**
     * Everything newInstance stores in the arguments. The gender is stored as a boolean, so any
     * gender other than Male reads back as Female.
     */
    data class InitialData(
        val userId: Int,
        val name: String,
        val age: Int,
        val gender: Gender,
        val thumbUrl: String?,
        val location: String,
    )

    /**
     * Nothing in this class reads the field. Injecting it is what creates the factory, and
     * creating the factory binds the feature.
     */
    @Inject
    lateinit var bindingsFactory: BindingsFactory

    /**
     * Read from the arguments on each access. The same value builds the component in onCreate and
     * releases it in onDestroy.
     */
    private val userId: Int
        get() = requireArguments().getInt(KEY_USER_ID)

    /**
     * The header data is rebuilt from the arguments and handed to the component. The name and
     * location become empty strings when missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        UserComplainUIInjector.buildComponent(
            fragment = this,
            userId = userId,
            userFirstName = arguments.getString(KEY_NAME).orEmpty(),
            userLocation = arguments.getString(KEY_LOCATION).orEmpty(),
            userAge = arguments.getInt(KEY_AGE),
            userPhotoUrl = arguments.getString(KEY_THUMB_URL),
            userGender = if (arguments.getBoolean(KEY_IS_MALE)) Gender.Male else Gender.Female,
        ).inject(this)
        // Injection runs before super.onCreate, so the bindings already exist when the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                BelreviaTheme {
                    // An empty ViewModel stands in until the first model arrives.
                    val model by views.subscribeAsState(initial = ViewModel())
                    var refusal by remember { mutableStateOf<String?>(null) }
                    DisposableEffect(Unit) {
                        // Every news item is taken as SendFailed, and its message becomes the
                        // refusal shown under the form.
                        val news = observableSource.subscribe { refusal = (it as UserComplaintFeature.News.SendFailed).message }
                        onDispose { news.dispose() }
                    }
                    // Any user event first clears the refusal, so the error disappears as soon as
                    // the user changes the reason or text, or sends again.
                    Content(model, refusal) { refusal = null; onUiEvent(it) }
                }
            }
        }

    @Composable
    private fun Content(model: ViewModel, refusal: String?, onEvent: (UIEvent) -> Unit) {
        // Closing goes through the back dispatcher, so it behaves like the system back button.
        val close = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = close) { Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.complaint_close)) }
                Text(model.title, style = MaterialTheme.typography.h6)
            }
            Spacer(Modifier.height(16.dp))
            // Precedence order: a sent answer hides everything else, loading comes before a load
            // error, and only otherwise is the form shown.
            when {
                model.sentText != null -> {
                    Text(model.sentText)
                    Button(onClick = close) { Text(stringResource(R.string.complaint_close)) }
                }
                model.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                model.loadError != null -> {
                    Text(model.loadError, color = MaterialTheme.colors.error)
                    Button(onClick = { onEvent(UIEvent.ClickRetry) }) { Text(stringResource(R.string.complaint_retry)) }
                }
                else -> {
                    Text(stringResource(R.string.complaint_reasons))
                    // The whole row is selectable and the RadioButton has no click handler of its
                    // own, so a tap anywhere on the row sends ClickReason with that reason's id.
                    model.reasons.forEach { reason ->
                        Row(
                            Modifier.fillMaxWidth()
                                .selectable(selected = reason.isSelected, onClick = { onEvent(UIEvent.ClickReason(reason.id)) })
                                .padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = reason.isSelected, onClick = null)
                            Text(reason.title, Modifier.padding(start = 8.dp))
                        }
                    }
                    OutlinedTextField(
                        value = model.message,
                        onValueChange = { onEvent(UIEvent.ChangeMessage(it)) },
                        label = { Text(stringResource(R.string.complaint_message)) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // The refusal appears only with the form. A sent answer, loading or load error
                    // hides it.
                    refusal?.let { Text(it, color = MaterialTheme.colors.error) }
                    Spacer(Modifier.height(16.dp))
                    // Whether sending is allowed comes from the view model, not from this screen.
                    Button(onClick = { onEvent(UIEvent.ClickSend) }, enabled = model.canSend, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.complaint_send))
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scoped component (and its feature) goes only when the screen is gone for good.
        if (isRemovedPermanently(this)) UserComplainUIInjector.releaseComponent(userId)
    }

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_NAME = "name"
        private const val KEY_AGE = "age"
        private const val KEY_IS_MALE = "is_male"
        private const val KEY_THUMB_URL = "thumb_url"
        private const val KEY_LOCATION = "location"

        /**
         * Packs InitialData into the arguments, storing the gender as is_male. The thumbnail URL
         * may be null.
         */
        fun newInstance(initialData: InitialData): UserComplaintFragment = UserComplaintFragment().apply {
            arguments = bundleOf(
                KEY_USER_ID to initialData.userId,
                KEY_NAME to initialData.name,
                KEY_AGE to initialData.age,
                KEY_IS_MALE to (initialData.gender == Gender.Male),
                KEY_THUMB_URL to initialData.thumbUrl,
                KEY_LOCATION to initialData.location,
            )
        }
    }
}
