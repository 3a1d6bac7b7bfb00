/*
 * Adds the loaded-profile content to a lazy list as a fixed sequence of mostly keyed items, in the
 * order they appear on screen. Every value shown is read from one UIData snapshot, so a new
 * snapshot re-runs this builder and the list matches items by key. User actions leave in two ways:
 * the gift and highlight buttons call their own lambdas, while message, poll, answer and share
 * taps become ProfileViewEvent values passed to onSendEvent. The two ad slots take their placement
 * ids from topAdKey and bottomAdKey, and userId and lifecycle go only to the similar-users item at
 * the end.
 */
package belrevia.feature.profile.impl.presentation.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle

import androidx.compose.material.MaterialTheme
import belrevia.core.resources.badgeColor
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.feature.advertising.impl.presentation.profile_ad.ProfileBottomAd
import belrevia.feature.advertising.impl.presentation.profile_ad.ProfileTopAd
import belrevia.feature.profile.R
import belrevia.feature.profile.impl.presentation.profile.blocks.AboutYourselfBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.AdditionallyBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.AppearanceBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.CharacterAndHobbiesBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.CountryAndReligionBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.GiftsBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.HabitsBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.InternationalBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.PersonalBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.PollsBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.RoleAndSafetyBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.SearchCriteriaBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.SimilarUsersBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.UserHighlightedBlock
import belrevia.feature.profile.impl.presentation.profile.blocks.VerificationBlock
import belrevia.feature.profile.impl.presentation.profile.di.QuickInfoBlock

/**
 * Written as an extension on LazyListScope so the caller can place these items inside its own lazy
 * list next to other items; every key used here must stay unique across that whole list, because a
 * lazy list rejects a repeated key.
 */
fun androidx.compose.foundation.lazy.LazyListScope.success(
    lifecycle: Lifecycle,
    topAdKey: Long,
    bottomAdKey: Long,
    userId: Int,
    uiData: UIData,
    onClickSendGiftButton: () -> Unit,
    onClickHighlightedButton: () -> Unit,
    onSendEvent: (ProfileViewEvent) -> Unit
) {
    // The highlighted banner is the only conditional item; when isUserHighlighted is false it is
    // not emitted at all, and because the items after it are keyed, their identity does not shift
    // when it appears or disappears.
    if (uiData.isUserHighlighted) {
        item(key = "UserHighlightedBlock") {
            UserHighlightedBlock(
                onClickHighlightedButton = onClickHighlightedButton
            )
        }
    }
    // Spacer and block share one item, so the 16.dp gap scrolls and is keyed together with the
    // quick info instead of being a separate list entry.
    item(key = "QuickInfoBlock") {
        androidx.compose.foundation.layout.Spacer(Modifier.height(16.dp))
        QuickInfoBlock(
            age = uiData.age,
            online = uiData.online,
            viewMode = uiData.viewMode,
            iso2 = uiData.iso2,
            cityId = uiData.cityId,
            countryId = uiData.countryId
        )
    }
    // Horizontal padding is zero so the ad spans the full width, with 16.dp above it and 8.dp
    // below.
    item(key = "ProfileTopAd") {
        ProfileTopAd(
            adPlaceId = topAdKey,
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 8.dp),
        )
    }
    item(key = "WriteMessageBlock") {
        androidx.compose.foundation.layout.Spacer(Modifier.height(18.dp))
        // Count badge shown at the end of the button only when there is something to count
        val countBadge: (
        @Composable () -> Unit
        )? = if (uiData.messagesCount > 0) {
            {
                // The spacer lives inside the badge lambda, so the 4.dp gap after the button
                // content exists only when the badge itself is shown.
                androidx.compose.foundation.layout.Spacer(
                    modifier = Modifier.width(4.dp)
                )
                // RoundedCornerShape(50) is a percentage, which rounds the background into a pill
                // or circle behind the count; the 2.dp padding keeps the text off its edge.
                Box(
                    modifier = Modifier
                        .background(
                            color = MaterialTheme.colors.badgeColor,
                            shape = RoundedCornerShape(50)
                        )
                        .padding(2.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The count fills the argument of the messages_count string resource, e.g.
                    // messagesCount 3 is passed in as 3; a count of 0 or below never reaches this
                    // text, because countBadge is null then.
                    Text(
                        text = stringResource(belrevia.feature.profile.R.string.messages_count, uiData.messagesCount),
                        style = TextStyle(
                            color = Color.Unspecified,
                            fontSize = 11.sp,
                        ),
                    )
                }
            }
        } else {
            // This null is passed as endContent below, so with no messages the button gets no
            // end-content lambda at all.
            null
        }
        // heightIn sets only a minimum, so the button can grow taller than 48.dp when its content
        // needs more room; the 16.dp start and end padding insets it from the screen edges.
        RoundedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
                .heightIn(min = 48.dp),
            text = stringResource(id = R.string.write_message),
            isSingleLine = false,
            startContent = {
                Icon(
                    imageVector = Icons.Filled.Email,
                    contentDescription = null,
                )
            },
            endContent = countBadge,
            onClick = {
                onSendEvent(ProfileViewEvent.OnClickWriteMessageButton)
            },
        )
    }
    // Verification data is passed whole, and with no key given this item is identified by its
    // position in the list.
    item {
        VerificationBlock(uiData.verification)
    }
    item(key = "GiftsBlock") {
        GiftsBlock(
            items = uiData.gifts,
            onClickSendGiftButton = onClickSendGiftButton
        )
    }
    item(key = "AboutYourselfBlock") {
        AboutYourselfBlock(uiData.aboutYourself)
    }
    item(key = "SearchCriteriaBlock") {
        SearchCriteriaBlock(uiData.searchCriteria)
    }
    item(key = "PersonalBlock") {
        PersonalBlock(uiData.personal)
    }
    // Like the verification item, this one has no key and is identified by position.
    item {
        RoleAndSafetyBlock(uiData.roleAndSafety)
    }
    item(key = "AppearanceBlock") {
        AppearanceBlock(uiData.appearance)
    }
    item(key = "CountryAndReligionBlock") {
        CountryAndReligionBlock(uiData.countryAndReligion)
    }
    item(key = "HabitsBlock") {
        HabitsBlock(uiData.habits)
    }
    item(key = "CharacterAndHobbiesBlock") {
        CharacterAndHobbiesBlock(uiData.characterAndHobbies)
    }
    item(key = "AdditionallyBlock") {
        AdditionallyBlock(uiData.additionally)
    }
    item(key = "InternationalBlock") {
        InternationalBlock(uiData.international)
    }
    item(key = "PollsBlock") {
        // Both poll callbacks send events with no payload, so which poll or answer was tapped is
        // not passed on from here.
        val polls = uiData.polls
        PollsBlock(
            polls = polls,
            onPollsClick = {
                onSendEvent(ProfileViewEvent.OnPollsClick)
            },
            onAnswerClick = {
                onSendEvent(ProfileViewEvent.OnAnswerClick)
            },
        )
    }
    // Uses the same layout as the write-message button but sets no endContent, so the share button
    // never shows a badge.
    item(key = "SharedBlock") {
        androidx.compose.foundation.layout.Spacer(Modifier.height(20.dp))
        RoundedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
                .heightIn(min = 48.dp),
            text = stringResource(id = R.string.share_profile),
            isSingleLine = false,
            startContent = {
                Icon(
                    imageVector = Icons.Filled.Share,
                    contentDescription = null,
                )
            },
            onClick = {
                onSendEvent(ProfileViewEvent.OnShareButtonClick)
            },
        )
    }
    // Same padding as the top ad; bottomAdKey selects a separate placement.
    item(key = "ProfileBottomAd") {
        ProfileBottomAd(
            adPlaceId = bottomAdKey,
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 8.dp)
        )
    }
    // Last item in the list; userId and lifecycle are forwarded unchanged, and this is the only
    // place in the builder where they are used.
    item(key = "SimilarUsersBlock") {
        SimilarUsersBlock(
            userId = userId,
            lifecycle = lifecycle
        )
    }
}
