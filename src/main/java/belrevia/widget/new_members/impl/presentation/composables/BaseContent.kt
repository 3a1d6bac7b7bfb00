/*
 * Draws the shared frame of the new-members rectangle widget: a background image, a one-line
 * header with the title and app icon, a spacer of the caller's height, then one body chosen by the
 * loading status in uiData. The caller supplies only the success body as a lambda. The empty,
 * not-authorized, error and loading bodies come from sibling composables, and each takes size for
 * its height.
 */
package belrevia.widget.new_members.impl.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.Image
import androidx.glance.unit.ColorProvider
import belrevia.widget.new_members.R
import belrevia.widget.new_members.impl.domain.models.NewMembersWidgetItem
import belrevia.widget.new_members.impl.presentation.NewMembersRectangleWidget

@Composable
internal fun NewMembersRectangleWidget.BaseContent(
    modifier: GlanceModifier,
    size: Dp,
    spacerHeight: Dp,
    errorOnClickAction: Action,
    successContent: @Composable ColumnScope.(items: List<NewMembersWidgetItem>) -> Unit
) {
    val context = LocalContext.current

    Column(
        modifier = modifier.background(
            ImageProvider(
                R.drawable.widget_background
            )
        ),
        verticalAlignment = Alignment.Top
    ) {

        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // defaultWeight lets the title take the width the icon leaves free, and maxLines 1
            // keeps a long title from pushing the icon out of the row.
            Text(
                text = context.getString(R.string.widget_title),
                modifier = GlanceModifier.defaultWeight(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 17.sp,
                ),
                maxLines = 1,
            )

            Image(
                provider = ImageProvider(R.drawable.app_icon),
                contentDescription = "App Icon"
            )
        }

        // Success items are narrowed with filterIsInstance, so entries of any other type are
        // dropped before successContent sees them. A status outside the five listed branches
        // leaves only the header and this spacer.
        Spacer(modifier = GlanceModifier.height(spacerHeight))

        // The body below the header depends on the widget's current loading status
        when (val state = uiData.status) {
            is UIData.Status.Success -> successContent(state.items.filterIsInstance<NewMembersWidgetItem>())

            // The empty and not-authorized bodies get the callback class actionCallbackClass, not
            // errorOnClickAction, which reaches only the error body.
            UIData.Status.NoResult -> EmptyResult(size, actionCallbackClass)

            // NotAuthorized receives size.value, the bare number of dp, rather than a Dp like the
            // other bodies.
            UIData.Status.NotAuthorized -> NotAuthorized(size.value, actionCallbackClass)

            UIData.Status.Error -> Error(size, errorOnClickAction)

            UIData.Status.Loading -> Loading(size)

            else -> Unit
        }
    }
}
