package belrevia.feature.quarantine.impl.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.impl.ComposeViewFragment
import com.bratevan.net.R
import org.koin.core.context.GlobalContext

/**
 * The quarantine popup, shown when the server says the member's profile is in quarantine (its
 * photos wait for the moderators); its button opens the member's photos. AppGlobalRouting opens it
 * unless it is already the current fragment.
 */
class QuarantinePopupFragment : ComposeViewFragment() {

    @Composable
    override fun composeContent() = QuarantineContent(
        text = stringResource(R.string.quarantine_text),
        button = stringResource(R.string.my_photos_title),
    ) { GlobalContext.get().get<GlobalRouting>().openUploadPhoto() }
}
