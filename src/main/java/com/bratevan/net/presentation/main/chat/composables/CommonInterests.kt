/*
 * Draws a rounded, bordered card with an optional large centered title above a description
 * rendered through HtmlText, and draws nothing when the data is marked invisible. The caller's
 * modifier is applied first, so its positioning and size constraints wrap the card's own sizing,
 * background, border and padding.
 */
package com.bratevan.net.presentation.main.chat.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bratevan.net.presentation.common.composables.titleTextStyle
import belrevia.core.utils.presentation.common.HtmlText
import gayfriendly.gay.dating.app.R

@Composable
fun CommonInterests(
    commonInterestsData: CommonInterestsData,
    modifier: Modifier
) {
    // isVisible gates the whole card, including its background and border, so hidden data composes
    // nothing and takes no space.
    if (commonInterestsData.isVisible) {
        // Background and border come before padding, so the 20dp padding sits inside the
        // 15dp-rounded outline and the text never touches it.
        Box(
            modifier = modifier
                .wrapContentSize()
                .background(
                    color = colorResource(id = R.color.background_dialog),
                    shape = RoundedCornerShape(15.dp)
                )
                .border(
                    0.5.dp,
                    colorResource(id = R.color.button_colorPrimary_30),
                    RoundedCornerShape(15.dp)
                )
                .padding(20.dp)
        ) {
            Column(
                modifier = Modifier
                    .wrapContentSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An empty title drops both the title text and its 16dp spacer, leaving the
                // description alone at the top of the card.
                if (commonInterestsData.title.isNotEmpty()) {
                    // The fontSize of 32.sp passed directly takes precedence over the size in
                    // titleTextStyle, while the copy only changes letter spacing to 2.sp.
                    Text(
                        text = commonInterestsData.title,
                        fontSize = 32.sp,
                        textAlign = TextAlign.Center,
                        style = titleTextStyle().copy(
                            letterSpacing = 2.sp
                        )
                    )

                    Spacer(
                        modifier = Modifier.height(16.dp)
                    )
                }

                commonInterestsData.description.HtmlText(
                    color = colorResource(id = R.color.text_medium_contrast),
                    fontSize = 16.sp
                )
            }
        }
    }
}
