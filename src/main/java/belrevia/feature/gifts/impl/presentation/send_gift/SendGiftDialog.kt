/*
 * Shows a gift-sending dialog whose contents are driven by a SendGiftBinder built around the
 * feature's random gift store. SendGiftDialog creates the binder once and collects its UI state
 * and its one-off labels. It gives the caller's content an Actions object and draws a Dialog
 * whenever the state's screen is not Hidden. SendGiftDialogContent draws a header and then either
 * a gift grid for ChangeGift or a confirmation panel for Confirm. Each tap goes through a small
 * helper that sends one binder Event; closing also calls the caller's callback, and the labels
 * show toasts.
 */
package belrevia.feature.gifts.impl.presentation.send_gift

import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.LocalLifecycleOwner

import belrevia.core.resources.backButtonTint
import belrevia.core.resources.closeButtonTint
import belrevia.core.resources.dialogBackground
import belrevia.core.resources.divider
import belrevia.core.resources.primaryText
import belrevia.core.utils.di.general.componentDependencies
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.presentation.SilentCachedImage
import belrevia.core.utils.presentation.common.noRippleClickable
import belrevia.feature.gifts.R
import belrevia.feature.gifts.api.domain.models.GiftPrice
import belrevia.feature.gifts.api.domain.random_gift_store.RandomGiftStore
import belrevia.feature.gifts.impl.di.GiftsFeatureComponentHolder
import belrevia.feature.gifts.impl.di.GiftsFeatureDependencies
import belrevia.feature.gifts.impl.presentation.send_gift.binder.Event
import belrevia.feature.gifts.impl.presentation.send_gift.binder.SendGiftBinder

/**
 * Used three ways: as the room below each item's coin row, as the grid's bottom content padding
 * and as a term of the grid height.
 */
private const val SPACING = 20

/**
 * Used both as the grid's top content padding and as a term of the grid height, so the two stay
 * equal.
 */
private const val TOP_PADDING = 30

/**
 * Draws the title, a 5dp gap and a 20dp coin icon, centred as one row; GiftItem uses it for each
 * gift's price.
 */
@Composable
fun CoinsValue(
    modifier: Modifier,
    title: String,
) {
    val colors = MaterialTheme.colors
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = TextStyle(
                fontSize = 15.sp,
                color = colors.primaryText,
                fontWeight = FontWeight.SemiBold,
            ),
        )

        Spacer(modifier = Modifier.width(5.dp))

        Image(
            painter = painterResource(R.mipmap.ic_coin),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
    }
}

/**
 * Draws the image as a square as wide as the item, then an 11dp gap and the price. The 11dp must
 * match the 11.dp term in gridItemHeight or the item's fixed height will not fit.
 */
@Composable
private fun GiftItem(
    modifier: Modifier,
    data: GiftItemUiData,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SilentCachedImage(
            url = data.url,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
        )

        Spacer(modifier = Modifier.height(11.dp))

        CoinsValue(
            modifier = Modifier.fillMaxWidth(),
            title = data.coins.toString(),
        )
    }
}

/**
 * BoxWithConstraints gives the grid the width left after the 10dp side padding, so the grid can
 * size its columns from it.
 */
@Composable
private fun GiftListContent(
    list: List<GiftItemUiData>,
    onGiftClick: (giftId: String) -> Unit,
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        GiftGridLayout(
            list = list,
            onGiftClick = onGiftClick,
            boxScope = this,
        )
    }
}

@Composable
private fun GiftGridLayout(
    list: List<GiftItemUiData>,
    onGiftClick: (giftId: String) -> Unit,
    boxScope: BoxWithConstraintsScope,
) {
    // Takes 32dp off the width to leave room for the two 15dp column gaps. For example, a 300dp
    // maxWidth gives (300 − 32) / 3 ≈ 89.33dp per column, and 3 × 89.33 + 2 × 15 = 298dp fits.
    val gridItemWidth = (boxScope.maxWidth - 32.dp) / 3f
    // Item height is the 11dp gap plus the square image, whose side equals the item width, plus
    // SPACING for the coin row; with 89.33dp width that is ≈ 120.33dp.
    val gridItemHeight = 11.dp + gridItemWidth + SPACING.dp
    // Tall enough for three rows: items, row spacing and content padding.
    val gridHeight = gridItemHeight * 3 + SPACING.dp + TOP_PADDING.dp + 48.dp
    // FixedSize columns are exactly gridItemWidth wide, and as many as fit are placed. With the
    // example, the height is 3 × 120.33 + 20 + 30 + 48 ≈ 459dp, where 48 is two 24dp row gaps;
    // rows past the third scroll inside it.
    LazyVerticalGrid(
        columns = GridCells.FixedSize(gridItemWidth),
        modifier = Modifier.height(gridHeight),
        contentPadding = PaddingValues(
            top = TOP_PADDING.dp,
            bottom = SPACING.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
    ) {
        fillGiftGrid(
            list = list,
            width = gridItemWidth,
            height = gridItemHeight,
            onGiftClick = onGiftClick,
        )
    }
}

/**
 * Each cell gets the fixed width and height computed above and a click without ripple that reports
 * its id. No keys are passed, so cells are keyed by position in the list.
 */
private fun LazyGridScope.fillGiftGrid(
    list: List<GiftItemUiData>,
    width: Dp,
    height: Dp,
    onGiftClick: (String) -> Unit,
) = items(list) { data ->
    val modifier = Modifier
        .width(width)
        .height(height)
        .noRippleClickable(
            onClickAction = { onGiftClick(data.id) },
        )

    GiftItem(
        modifier = modifier,
        data = data
    )
}

/**
 * The caller's content always receives Actions: onBack sends ClickShowDialogButton and
 * onGiftSelected sends ClickGiftItem, so the caller can drive the binder without the dialog
 * showing. onGiftPrice, if given, is called with each new non-null randomItem.
 */
@Composable
fun SendGiftDialog(
    userId: Int,
    name: String,
    gender: Gender,
    photoUrl: String,
    onCloseClick: (() -> Unit)? = null,
    onGiftPrice: ((price: GiftPrice) -> Unit)? = null,
    content: @Composable Actions.() -> Unit,
) {
    val colors = MaterialTheme.colors
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // remember has no keys, so the binder is built once per time this composable enters
    // composition, using the context and lifecycle seen then. The as cast throws if the lookup
    // returns another type.
    val binder = remember {
        val dependencies = context.componentDependencies()
            .getDependencies(GiftsFeatureDependencies::class.java) as GiftsFeatureDependencies
        SendGiftBinder(
            store = GiftsFeatureComponentHolder
                .getOrCreateComponent(context)
                .randomGiftStore(),
            lifecycle = lifecycle,
            dispatchersProvider = dependencies.dispatchersProvider(),
        )
    }

    // The binder key never changes, so the binder is disposed only when SendGiftDialog leaves
    // composition.
    DisposableEffect(binder) { onDispose { binder.dispose() } }
    // Passed down as the State itself so child composables read the value, and recompose, where
    // they use it.
    val state = binder.uiDataState.collectAsState()

    // Keyed on Unit, so one collector runs for the life of this composable and keeps the
    // onCloseClick lambda from the first composition.
    LaunchedEffect(Unit) {
        binder.labels.collect { label ->
            when (label) {
                RandomGiftStore.Label.SentGiftSuccess -> {
                    Toast.makeText(
                        context,
                        R.string.gift_sent_success,
                        Toast.LENGTH_SHORT,
                    ).show()
                    // On success only the caller's callback runs; no ClickCloseButton event is
                    // sent to the binder here.
                    onCloseClick?.invoke()
                }

                // On error the dialog stays open, so the user can try again.
                RandomGiftStore.Label.SentGiftError -> {
                    Toast.makeText(
                        context,
                        R.string.gift_send_error,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        }
    }

    // Added only while a callback exists. The effect relaunches each time randomItem changes, and
    // a null item is skipped.
    if (onGiftPrice != null) {
        LaunchedEffect(state.value.randomItem) { state.value.randomItem?.let(onGiftPrice) }
    }

    // The caller's content is drawn whether or not the dialog is showing; the dialog is drawn on
    // top of it.
    content(
        object : Actions {
            override fun onBack() {
                binder.accept(Event.ClickShowDialogButton)
            }

            override fun onGiftSelected(giftId: String) = onGiftItemClick(binder, giftId)
        }
    )

    if (state.value.screen !is SendGiftUiData.Screen.Hidden) {
        // With back press and outside tap both off, the header's close icon is the normal way out.
        // Any dismiss request still goes through closeDialog. Platform width is off, so the
        // content's 32dp side padding sets the width.
        Dialog(
            onDismissRequest = { closeDialog(binder, onCloseClick) },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
            ),
        ) {
            SendGiftDialogContent(
                colors = colors,
                state = state,
                binder = binder,
                gender = gender,
                name = name,
                photoUrl = photoUrl,
                userId = userId,
                onCloseClick = onCloseClick,
            )
        }
    }
}

/**
 * Does the same as onCloseButtonClick: first tells the binder, then calls the caller's callback.
 */
private fun closeDialog(binder: SendGiftBinder, onClose: (() -> Unit)?) {
    binder.accept(Event.ClickCloseButton)
    onClose?.invoke()
}

@Composable
private fun SendGiftDialogContent(
    colors: Colors,
    state: State<SendGiftUiData>,
    binder: SendGiftBinder,
    gender: Gender,
    name: String,
    photoUrl: String,
    userId: Int,
    onCloseClick: (() -> Unit)?,
) {
    // Padding comes before background, so the rounded background is drawn 32dp in from each side
    // of the dialog window.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .background(
                color = colors.dialogBackground,
                shape = RoundedCornerShape(8.dp),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 15.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The back icon appears only when the state allows it. The title is aligned to the
            // centre of the Box itself, so it stays centred either way.
            if (state.value.backButtonVisible) {
                Icon(
                    painter = painterResource(R.mipmap.ic_back),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .noRippleClickable(
                            onClickAction = { onBackButtonClick(binder) },
                        ),
                    tint = colors.backButtonTint,
                )
            }

            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(state.value.titleResId),
                style = TextStyle(
                    color = colors.primaryText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )

            Icon(
                painter = painterResource(R.mipmap.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterEnd)
                    .noRippleClickable(
                        onClickAction = { onCloseButtonClick(binder, onCloseClick) },
                    ),
                tint = colors.closeButtonTint,
            )
        }

        // For Hidden, and for any other screen not listed, only the header is drawn.
        when (val screen = state.value.screen) {
            SendGiftUiData.Screen.ChangeGift -> {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(color = colors.divider),
                )

                GiftListContent(
                    list = state.value.items,
                    onGiftClick = { giftId -> onGiftItemClick(binder, giftId) },
                )
            }

            is SendGiftUiData.Screen.Confirm -> {
                // The text is chosen by the recipient's gender.
                val eleganceGiftName =
                    when (gender) {
                        Gender.Female -> stringResource(R.string.send_gift_attention_female)
                        Gender.Male -> stringResource(R.string.send_gift_attention_male)
                    }

                // coinsAfter is the wallet minus giftPrice; for example 500 in the wallet and a
                // 120 price gives 380. Nothing here stops it going below zero. The pay button
                // shows only when isEnoughCoins is set, and the button is disabled while isLoading
                // is set.
                ConfirmSendGiftContent(
                    name = name,
                    gender = gender,
                    photoUrl = photoUrl,
                    giftIconUrl = screen.giftIconUrl,
                    giftCost = screen.privatePrice,
                    privateInfo = eleganceGiftName,
                    coinsBalance = screen.inWallet,
                    expired = screen.expired,
                    coinsAfter = screen.inWallet - screen.giftPrice,
                    isPrivateChecked = screen.isPrivate,
                    showPayButton = screen.isEnoughCoins,
                    buttonEnabled = !screen.isLoading,
                    onChangePrivateCheck = { onPrivateCheckChanged(binder, checked = it) },
                    onClickConfirmButton = { onSendButtonClick(binder, userId) },
                )
            }

            else -> Unit
        }
    }
}

/**
 * Used both by grid taps and by Actions.onGiftSelected, so both paths send the same event.
 */
private fun onGiftItemClick(
    binder: SendGiftBinder,
    giftId: String,
) {
    binder.accept(Event.ClickGiftItem(giftId))
}

/**
 * Sends the new checkbox value as given; the binder's state decides what isPrivate shows next.
 */
private fun onPrivateCheckChanged(
    binder: SendGiftBinder,
    checked: Boolean,
) {
    binder.accept(Event.ChangePrivateCheckBox(checked))
}

/**
 * Sends the recipient id passed into SendGiftDialog, not an id taken from the state.
 */
private fun onSendButtonClick(
    binder: SendGiftBinder,
    userId: Int,
) {
    binder.accept(Event.ClickSendButton(userId))
}

/**
 * Runs only from the header's back icon, which appears only when backButtonVisible is true.
 */
private fun onBackButtonClick(
    binder: SendGiftBinder,
) {
    binder.accept(Event.ClickBackButton)
}

/**
 * Sends the event before calling the callback, so the binder learns of the close even when there
 * is no callback.
 */
private fun onCloseButtonClick(
    binder: SendGiftBinder,
    onClose: (() -> Unit)?,
) {
    binder.accept(Event.ClickCloseButton)
    onClose?.invoke()
}
