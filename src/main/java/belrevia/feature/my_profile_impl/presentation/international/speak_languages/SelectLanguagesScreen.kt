package belrevia.feature.my_profile_impl.presentation.international.speak_languages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import belrevia.core.resources.primaryTextColor
import belrevia.core.utils.presentation.common.ToolbarCenteredLeftButton
import belrevia.core.utils.presentation.common.simpleClickable
import belrevia.feature.my_profile_impl.R
import belrevia.feature.my_profile_impl.presentation.international.speak_languages.binder.LanguageItem

/**
 * All the languages to pick from; a tap checks or unchecks one, the close button goes back.
 */
@Composable
internal fun SelectLanguagesScreen(
    selectedItems: List<LanguageItem>,
    onClickCloseButton: () -> Unit,
    onClickItemButton: (Int) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        ToolbarCenteredLeftButton(
            title = stringResource(R.string.p),
            leftButton = R.mipmap.ic_close,
            onLeftButtonClick = onClickCloseButton,
        )
        Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
            selectedItems.forEach { item ->
                Row(
                    Modifier.fillMaxWidth().simpleClickable { onClickItemButton(item.id) }.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(item.title, color = MaterialTheme.colors.primaryTextColor, modifier = Modifier.weight(1f))
                    Checkbox(checked = item.selected, enabled = item.enabled, onCheckedChange = { onClickItemButton(item.id) })
                }
            }
        }
    }
}
