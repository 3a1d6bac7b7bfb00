/*
 * Shows a modal dialog that lists chat context-menu entries as centered, full-width tappable rows
 * separated by 1dp dividers. Each row hands its item's UIEvent to onClickAction. The caller
 * controls visibility through visible and decides when to dismiss, since tapping a row does not
 * close the dialog here.
 */
package com.bratevan.net.presentation.main.chat.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.bratevan.net.presentation.common.composables.buttonTextStyle
import com.bratevan.net.presentation.main.chat.UIEvent
import gayfriendly.gay.dating.app.R

@Composable
fun ChatContextMenuDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onClickAction: (UIEvent) -> Unit,
    items: List<ChatContextMenuItem>,
) {
    // When visible is false nothing is composed, so the caller must set it back to false in
    // onDismissRequest, or after handling an action, for the dialog to close.
    if (visible) {
        // Dialog calls onDismissRequest on a back press or a tap outside the surface; it does not
        // hide itself.
        Dialog(onDismissRequest = onDismissRequest) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically),
                shape = RoundedCornerShape(16.dp),
                color = colorResource(R.color.background_color_accent)
            ) {
                Column {

                    // Items render in list order. An empty list yields an empty surface, and
                    // last() below is never reached for it.
                    items.forEach {item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(46.dp)
                                .clickable { onClickAction(item.clickAction) }
                        ) {
                            Text(
                                text = item.title,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterVertically),
                                color = colorResource(id = R.color.button_colorPrimary),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center,
                                style = buttonTextStyle()
                            )
                        }

                        // Dividers go only between rows: with three items, the first two get one
                        // and the third none. The check uses data class equality, so an item equal
                        // in title and action to the last one also gets no divider.
                        if(items.last() != item) {
                            Box(
                                modifier = Modifier
                                    .background(
                                        color = colorResource(id = R.color.color_divider),
                                        shape = RectangleShape
                                    )
                                    .fillMaxWidth()
                                    .height(1.dp)
                            )
                        }
                    }
                }

            }
        }
    }
}
