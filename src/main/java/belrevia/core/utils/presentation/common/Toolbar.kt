/*
 * Draws three kinds of top bar, each 56 dp high, using Compose rows and boxes with colors from
 * MaterialTheme (the app's textPrimary and iconTint). Toolbar places its parts left to right in a
 * Row, where the title takes whatever width is left over. AppTopBar and ToolbarCenteredLeftButton
 * overlap an icon and a title in a Box, so the title is centred on the bar's full width rather
 * than on the space beside the icon. None of them holds state; each draws only from its arguments.
 */
package belrevia.core.utils.presentation.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.iconTint
import belrevia.core.resources.textPrimary

/**
 * The screens' top bar: [navigationIcon] at the start, [title] (a tap on it calls [onClick]) with
 * [actionCmp] beside it, then [trailingContent] and the optional right icon [icon] that calls
 * [onClickRighticon].
 */
@Composable
fun Toolbar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit = {},
    onClickRighticon: () -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
    actionCmp: @Composable () -> Unit = {},
) {
    // Read once so the background, title and icon all take their colors from the same theme.
    val colors = MaterialTheme.colors
    // The children are centred vertically, so icons and one-line text of different heights line up
    // on the 56 dp bar.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(colors.surface)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Comes first, at the start of the row, and gets only the width it measures itself.
        navigationIcon()
        // weight(1f) gives the title all the width left by the other children, which keeps them
        // pushed to the end. A long title is cut to one line with an ellipsis. Because clickable
        // comes after padding, the 16 dp side padding is not part of the tap area.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
                .clickable(onClick = onClick),
            color = colors.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The order here is the order on screen: actionCmp right after the title, then
        // trailingContent, then the icon.
        actionCmp()
        trailingContent()
        // When icon is null, no Icon is drawn and onClickRighticon can never be called.
        if (icon != null) {
            // Because size comes before customClickable, that modifier sees a 24 dp box. The null
            // contentDescription leaves the icon without an accessibility label.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp).customClickable(onClick = onClickRighticon),
                tint = colors.iconTint,
            )
        }
    }
}

/**
 * A top bar whose [text] is centred between [navigationIcon] and the end.
 */
@Composable
fun AppTopBar(
    text: String,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
) {
    // A Box lets the icon and the title overlap, so the title is centred on the whole width
    // whatever the icon's size.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp),
    ) {
        // Wrapped in its own Box so that align can pin it to the start edge.
        Box(modifier = Modifier.align(Alignment.CenterStart)) { navigationIcon() }
        // The 40 dp on both sides keeps a long title clear of the start icon while it stays
        // centred. For example, a 360 dp bar leaves 328 dp inside its 16 dp padding, and the title
        // then gets at most 248 dp.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 40.dp),
            color = MaterialTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** A toolbar whose title is centred, with one button at its start. */
@Composable
fun ToolbarCenteredLeftButton(
    title: String,
    @DrawableRes leftButton: Int,
    onLeftButtonClick: () -> Unit,
) {
    // The Box has no padding of its own; the icon's 16 dp padding spaces it from the edge.
    Box(Modifier.fillMaxWidth().height(56.dp)) {
        // Because padding comes before customClickable, that modifier wraps only the inner icon.
        // No tint is given, so Material's default content tint applies.
        Icon(
            painterResource(leftButton), null,
            Modifier.align(Alignment.CenterStart).padding(16.dp).customClickable(onClick = onLeftButtonClick),
        )
        // Centred on the Box's full width, using Text's default size and line settings.
        Text(title, Modifier.align(Alignment.Center), color = MaterialTheme.colors.textPrimary)
    }
}
