package belrevia.feature.profile.impl.presentation.profile.di

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.secondaryText

/**
 * The line under the photos: the member's age and when the member was online (its place, by
 * iso2 and the city and country ids, is not shown here).
 */
@Composable
fun QuickInfoBlock(
    age: Int?,
    online: String?,
    viewMode: Int,
    iso2: String?,
    cityId: Int?,
    countryId: Int?,
) {
    val text = listOfNotNull(age?.takeIf { it > 0 }?.toString(), online?.takeIf { it.isNotEmpty() }).joinToString(" · ")
    if (text.isEmpty()) return
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        style = TextStyle(color = MaterialTheme.colors.secondaryText, fontSize = 14.sp),
    )
}
