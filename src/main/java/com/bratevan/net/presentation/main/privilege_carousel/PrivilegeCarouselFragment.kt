package com.bratevan.net.presentation.main.privilege_carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Chip
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import belrevia.core.utils.presentation.common.privilege_carousel.PrivilegeCarouselItem
import belrevia.feature.get_abonement.impl.presentation.GetAbonementFragment
import gayfriendly.gay.dating.app.R

/**
 * The privileges carousel, opened at the page named (or the first) and, from openPrivilegeCarouselStart,
 * as its start variant: the privileges in a row above the subscription's plans, bought as on the
 * subscription screen.
 */
class PrivilegeCarouselFragment : GetAbonementFragment() {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun header() {
        val startWith = arguments?.let { BundleCompat.getSerializable(it, KEY_START_WITH, PrivilegeCarouselItem::class.java) }
        val items = PrivilegeCarouselItem.entries
        LazyRow(
            state = rememberLazyListState(initialFirstVisibleItemIndex = startWith?.ordinal ?: 0),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(items) { Chip(onClick = {}) { Text(stringResource(it.title())) } }
        }
    }

    private fun PrivilegeCarouselItem.title(): Int = when (this) {
        PrivilegeCarouselItem.CoinsSearchUp -> R.string.privilege_search_up
        PrivilegeCarouselItem.CoinsHighlight -> R.string.privilege_highlight
        PrivilegeCarouselItem.CoinsGifts -> R.string.privilege_gifts
        PrivilegeCarouselItem.CoinsIncognito -> R.string.privilege_incognito
        PrivilegeCarouselItem.CoinsLikesLimit -> R.string.privilege_likes_limit
        PrivilegeCarouselItem.CoinsViewProfiles -> R.string.privilege_view_profiles
        PrivilegeCarouselItem.CoinsSympathyGameGoBack -> R.string.privilege_sympathy_game_go_back
        PrivilegeCarouselItem.CoinsTemporaryOpenChat -> R.string.privilege_temporary_open_chat
        PrivilegeCarouselItem.CoinsPlayGames -> R.string.privilege_play_games
        PrivilegeCarouselItem.CoinsAdvancedSearchFilter -> R.string.privilege_advanced_search_filter
    }

    companion object {
        private const val KEY_START_WITH = "start_with"
        private const val KEY_IS_START = "is_start"

        fun newInstance(startWith: PrivilegeCarouselItem?, isStart: Boolean): PrivilegeCarouselFragment =
            PrivilegeCarouselFragment().apply {
                arguments = bundleOf(KEY_START_WITH to startWith, KEY_IS_START to isStart)
            }
    }
}
