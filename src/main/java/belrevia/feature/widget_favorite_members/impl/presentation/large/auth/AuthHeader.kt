/*
 * Draws the header's title as bold white 16sp text. The string is looked up through the context
 * the caller passes, which Auth takes from LocalContext.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.large.auth

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import belrevia.feature.widget_favorite_members.R

/** The large widget's header: the favourites widget's title. */
@Composable
fun AuthHeader(context: Context) {
    // No modifier is set, so the text keeps its natural size inside the header row that Auth
    // sizes.
    Text(
        context.getString(R.string.c),
        style = TextStyle(color = ColorProvider(Color.White), fontSize = 16.sp, fontWeight = FontWeight.Bold)
    )
}
