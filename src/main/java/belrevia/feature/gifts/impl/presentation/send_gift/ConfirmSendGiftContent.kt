/*
 * Lays out the confirmation view shown before a gift is sent. From top to bottom it shows the
 * recipient's avatar beside the gift icon, a gender-chosen label with the name, a privacy checkbox
 * row carrying the gift cost, two coin rows and an expiry row, then one action button.
 * ConfirmSendGiftContent keeps no state of its own. Every value arrives preformatted from the
 * caller, and the checkbox and button report back only through the two callbacks. The two private
 * helpers build label-left, value-right rows, and CoinsTitle hands its number to CoinsValue for
 * display.
 */
package belrevia.feature.gifts.impl.presentation.send_gift

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.dividerColor
import belrevia.core.resources.primaryTextColor
import belrevia.core.resources.secondaryTextColor
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.presentation.SilentCachedImage
import belrevia.core.utils.presentation.common.CircleAvatarPlaceholder
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.core.utils.presentation.common.composables.Checkbox
import belrevia.feature.gifts.R

/**
 * The caller owns all data and decides the mode. showPayButton picks which of two buttons is
 * drawn, and buttonEnabled is passed only to the first of them. Integers are shown through plain
 * toString or string templates, so a balance of 1500 appears as "1500" with no grouping or locale
 * formatting.
 */
@Composable
fun ConfirmSendGiftContent(
    name: String,
    gender: Gender,
    photoUrl: String,
    giftIconUrl: String,
    giftCost: Int,
    privateInfo: String,
    coinsBalance: Int,
    expired: String,
    coinsAfter: Int,
    isPrivateChecked: Boolean,
    showPayButton: Boolean,
    buttonEnabled: Boolean,
    onChangePrivateCheck: (Boolean) -> Unit,
    onClickConfirmButton: () -> Unit
) {
    // Makes the current MaterialTheme colors the receiver for the whole layout. The text and
    // divider colors used below are all read inside this scope.
    with(MaterialTheme.colors) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Vertical centering lines up the 64dp gift icon with the middle of the taller 80dp
            // avatar rather than its top edge.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                CircleAvatarPlaceholder(
                    photoUrl = photoUrl,
                    gender = gender,
                    modifier = Modifier.size(80.dp)
                )
                Spacer(modifier = Modifier.width(16.dp))
                SilentCachedImage(
                    modifier = Modifier.size(64.dp),
                    url = giftIconUrl,
                    scale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The when has no else branch, so as an expression it must cover every Gender value.
            // Adding a new Gender case would stop this from compiling until a label resource is
            // chosen for it.
            Text(
                text = when (gender) {
                    Gender.Female -> stringResource(id = R.string.c)
                    Gender.Male -> stringResource(id = R.string.d)
                },
                style = TextStyle(
                    color = secondaryTextColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                )
            )

            Text(
                text = name,
                style = TextStyle(
                    color = secondaryTextColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.height(35.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The checked flag comes only from isPrivateChecked, and user taps go out through
                // onChangePrivateCheck. This composable does not store the value itself, so the
                // caller must feed the new state back in.
                Checkbox(checked = isPrivateChecked, onCheckedChange = onChangePrivateCheck)
                Spacer(modifier = Modifier.width(12.dp))
                // Inside a Row, weighted children are measured after the unweighted ones. The text
                // column therefore gets only the width left after the checkbox, both spacers and
                // the cost, and a long privateInfo wraps instead of pushing the cost off screen.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.j),
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = secondaryTextColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = privateInfo,
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = primaryTextColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // The cost is prefixed with a plus sign by string template, so a giftCost of 50 is
                // shown as "+50".
                CoinsValue(modifier = Modifier.wrapContentWidth(), title = "+$giftCost")
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Divider line
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(dividerColor)
            )
            Spacer(modifier = Modifier.height(8.dp))

            // The after-send figure is placed above the current balance. Both are converted from
            // Int here, so the caller must pass already-computed values; nothing is subtracted in
            // this function.
            CoinsTitle(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(id = R.string.a),
                coins = coinsAfter.toString()
            )
            Spacer(modifier = Modifier.height(16.dp))
            CoinsTitle(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(id = R.string.e),
                coins = coinsBalance.toString()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // expired is displayed exactly as given, so any date or duration formatting has to
            // happen before it reaches this composable.
            TitleValue(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(id = R.string.f),
                value = expired
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Both branches call the same onClickConfirmButton, so the caller has to tell the two
            // actions apart using its own showPayButton state. heightIn sets only a 52dp minimum,
            // which lets the button grow if its text needs more room.
            if (showPayButton) {
                RoundedButton(
                    text = stringResource(id = R.string.i),
                    onClick = onClickConfirmButton,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 52.dp),
                    fontSize = 14.sp,
                    allCaps = false,
                    isLoading = false,
                    enabled = buttonEnabled,
                    icon = painterResource(id = R.mipmap.e)
                )
            } else {
                // This branch uses a different text and icon resource and does not pass
                // buttonEnabled.
                RoundedButton(
                    text = stringResource(id = R.string.m),
                    onClick = onClickConfirmButton,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 52.dp),
                    fontSize = 14.sp,
                    allCaps = false,
                    isLoading = false,
                    icon = painterResource(id = R.mipmap.d)
                )
            }

        }
    }
}

/**
 * Draws a title on the left and a plain text value pushed to the right edge. The value uses medium
 * weight and the secondary color, which sets it apart from the normal-weight title.
 */
@Composable
private fun TitleValue(
    modifier: Modifier,
    title: String,
    value: String
) {
    with(MaterialTheme.colors) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = TextStyle(
                    color = primaryTextColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            // The weighted spacer takes all leftover width, which is what pins the value to the
            // end of the row whatever the title's length.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = value, style = TextStyle(
                    color = secondaryTextColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}

/**
 * Has the same row structure as TitleValue, but the right-hand value is drawn by CoinsValue
 * instead of a plain Text. That lets the coin figures share their look with the cost shown in the
 * checkbox row.
 */
@Composable
private fun CoinsTitle(
    modifier: Modifier,
    title: String,
    coins: String
) {
    with(MaterialTheme.colors) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = TextStyle(
                    color = primaryTextColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            // wrapContentSize lets CoinsValue take only the space it measures, so the preceding
            // weighted spacer absorbs the rest of the row.
            CoinsValue(modifier = Modifier.wrapContentSize(), title = coins)
        }
    }
}
