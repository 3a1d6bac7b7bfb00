/*
 * Renders a country phone code picker: a search header above a scrolling list of countries, where
 * each row shows a flag, a name and a dialing code. The screen holds no state of its own. The
 * caller owns the search text and the list, receives each edit through searchStringChangeAction,
 * and must pass the updated searchString and filtered countries back before the field or list
 * changes. The clear icon only reports through onClickClearIcon, and tapping a row reports that
 * country's countryCode through changeCountryAction. The density conversions at the top feed the
 * divider thickness, the flag border width and the flag image corner radius.
 */
package belrevia.feature.phone_number.api.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import belrevia.core.utils.presentation.common.grayPlaceholderSpellCheckTextField
import belrevia.feature.phone_number.R
import belrevia.feature.phone_number.api.domain.models.CountryPhoneCode

/**
 * Every parameter except the three callbacks has a default, and a null countries list is handled
 * the same way as an empty one, showing the empty message instead of the list.
 */
@Composable
fun ChangeCountryCodeScreen(
    topPadding: Dp = 0.dp,
    searchString: String = "",
    countries: List<CountryPhoneCode>? = null,
    searchStringChangeAction: (String) -> Unit,
    onClickClearIcon: () -> Unit,
    changeCountryAction: (String) -> Unit
) {

    // Divider and flag border are sized in physical pixels, the flag corner radius in dp
    val density = LocalDensity.current
    val dividerThicknessPx = 1f
    // One physical pixel is converted to dp so the divider stays one pixel thick on every density;
    // at density 2.0 this gives 0.5dp.
    val dividerThickness = with(density) { dividerThicknessPx.toDp() }
    // Despite the Px suffix this holds a Dp: 0.8 pixels converted to dp and used as the flag
    // border width, for example 0.4dp at density 2.0.
    val viewlessWidthPx = density.run {
        val strokeWidth = 0.8f
        strokeWidth.toDp()
    }

    // This conversion runs the other way, 2dp to pixels (4f at density 2.0), because Coil's
    // RoundedCornersTransformation takes its radius in pixels; it matches the 2dp
    // RoundedCornerShape used for the flag border.
    val baseCornerSizePx = density.run {
        val cornerRadius = 2.dp
        cornerRadius.toPx()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // topPadding is added only to the top padding of the header, so topPadding 24dp gives 32dp
        // above the field, and the header background colour fills that extra space.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.search_header_background))
                .padding(
                    start = 16.dp,
                    top = 8.dp + topPadding,
                    end = 16.dp,
                    bottom = 8.dp
                )
        ) {
            // The field displays searchString exactly as given and forwards every edit to
            // searchStringChangeAction without storing it, so typing shows nothing until the
            // caller feeds the new string back.
            BasicTextField(
                value = searchString,
                onValueChange = { searchStringChangeAction(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .background(
                        color = colorResource(id = R.color.search_field_background),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .grayPlaceholderSpellCheckTextField(),
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 17.sp,
                    textAlign = TextAlign.Start
                ),
                cursorBrush = SolidColor(Color.Black),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(
                            modifier = Modifier.width(4.dp)
                        )
                        Icon(
                            imageVector = Icons.Outlined.Search,
                            contentDescription = null,
                            tint = Color(0x99EBEBF5)
                        )
                        Spacer(
                            modifier = Modifier.width(4.dp)
                        )
                        // This weighted box takes whatever width is left between the search icon
                        // and the clear icon or trailing spacer, and draws the hint underneath the
                        // editable text in the same spot.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically)
                        ) {
                            // The hint appears only while searchString is empty and the clear icon
                            // only while it is not, so the two are never shown together.
                            if (searchString.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.search_hint),
                                    color = Color(0x99EBEBF5),
                                    fontSize = 17.sp,
                                    style = LocalTextStyle.current.copy(
                                        letterSpacing = (-0.01).em
                                    )
                                )
                            }
                            innerTextField()
                        }
                        if (searchString.isNotEmpty()) {
                            Icon(
                                imageVector = Icons.Filled.Cancel,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(20.dp)
                                    .align(Alignment.CenterVertically)
                                    .clickable {
                                        // Clearing is left entirely to the caller; the screen does
                                        // not reset searchString itself.
                                        onClickClearIcon()
                                    },
                                tint = colorResource(id = R.color.clear_icon_tint)
                            )
                        }
                        Spacer(
                            modifier = Modifier.width(4.dp)
                        )
                    }
                }
            )
        }
        // Null and empty lists take the same branch, so a search with no matches looks the same as
        // a list that has not been supplied yet.
        if (countries == null || countries.isEmpty()) {
            // The weight lets this box take the Column's remaining height so the message sits
            // centred in that space.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.empty_list_message),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 16.dp
                        ),
                    color = colorResource(id = R.color.empty_list_text),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    style = LocalTextStyle.current.copy(
                        letterSpacing = (-0.01).em
                    )
                )
            }
        } else {
            LazyColumn(
            ) {
                // Each country yields a 44dp clickable row followed by an inset divider, so the
                // last row also gets a divider below it; tapping a row passes countryCode, not
                // phoneCode, to changeCountryAction.
                items(countries) { countryPhoneCode ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .clickable { changeCountryAction(countryPhoneCode.countryCode) }
                    ) {
                        Spacer(
                            modifier = Modifier.width(16.dp)
                        )
                        // Coil loads flagUrl asynchronously, rounds the bitmap corners by
                        // baseCornerSizePx and cross-fades it in; Crop scales the image to fill
                        // the fixed 32 by 23dp slot, and the border is drawn over its edge with
                        // the same 2dp radius.
                        Image(
                            painter = rememberAsyncImagePainter(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(countryPhoneCode.flagUrl)
                                    .crossfade(true)
                                    .transformations(
                                        RoundedCornersTransformation(baseCornerSizePx)
                                    )
                                    .build()
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(
                                    width = 32.dp,
                                    height = 23.dp
                                )
                                .wrapContentHeight()
                                .border(
                                    width = viewlessWidthPx,
                                    brush = SolidColor(colorResource(id = R.color.flag_border)),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .align(Alignment.CenterVertically),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(
                            modifier = Modifier.width(16.dp)
                        )
                        // The name takes all leftover width, so the phone code keeps its natural
                        // width at the end of the row.
                        Text(
                            text = countryPhoneCode.name,
                            modifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            color = colorResource(id = R.color.country_name_text),
                            fontSize = 15.sp,
                            textAlign = TextAlign.Start
                        )
                        Spacer(
                            modifier = Modifier.width(16.dp)
                        )
                        // Forcing left-to-right direction keeps a dialing code such as +44 reading
                        // with the plus sign first even in right-to-left layouts.
                        Text(
                            text = countryPhoneCode.phoneCode,
                            modifier = Modifier
                                .wrapContentWidth()
                                .align(Alignment.CenterVertically),
                            color = colorResource(id = R.color.phone_code_text),
                            fontSize = 15.sp,
                            textAlign = TextAlign.Start,
                            style = LocalTextStyle.current.copy(
                                textDirection = TextDirection.Ltr
                            )
                        )
                        Spacer(
                            modifier = Modifier.width(16.dp)
                        )
                    }
                    // A start padding of 16dp lines the divider up with the left edge of the flag
                    // and leaves the leading gap undivided.
                    Divider(
                        modifier = Modifier.padding(start = 16.dp),
                        color = colorResource(id = R.color.divider),
                        thickness = dividerThickness
                    )
                }
            }
        }
    }
}
