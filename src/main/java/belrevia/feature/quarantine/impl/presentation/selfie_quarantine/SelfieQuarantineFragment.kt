package belrevia.feature.quarantine.impl.presentation.selfie_quarantine

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.impl.ComposeViewFragment
import belrevia.feature.quarantine.impl.presentation.QuarantineContent
import com.bratevan.net.R
import org.koin.core.context.GlobalContext

/**
 * The selfie quarantine, shown when the server says the member's profile stays hidden until a
 * selfie verifies the photos; its button opens the selfie verification. AppGlobalRouting opens it
 * unless it is already the current fragment.
 */
class SelfieQuarantineFragment : ComposeViewFragment() {

    @Composable
    override fun composeContent() = QuarantineContent(
        text = stringResource(R.string.selfie_quarantine_text),
        button = stringResource(R.string.selfie_verification_take),
    ) { GlobalContext.get().get<GlobalRouting>().openSelfieVerificationIfNeeded() }
}
