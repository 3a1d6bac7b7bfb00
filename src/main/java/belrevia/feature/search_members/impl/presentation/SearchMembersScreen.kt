/*
 * Draws the member search screen as a stateless Compose function driven entirely by
 * SearchMembersView.Model. It stacks a status-bar spacer, a toolbar with a filter button, a row of
 * tabs and a dropdown, a chip bar, and a pull-to-refresh area whose body depends on the model's
 * content type. Every user action goes back to the caller through the lambda parameters; the
 * screen itself keeps only UI state such as the refresh and grid scroll states. While members are
 * shown, an effect watches the last visible grid index and asks for the next page near the end,
 * unless a load is running or pagination has been removed.
 */
package belrevia.feature.search_members.impl.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import belrevia.core.resources.filtersBackground
import belrevia.core.resources.progressIndicator
import belrevia.core.utils.R
import belrevia.core.utils.rememberStatusBarHeight
import belrevia.core.utils.presentation.common.Toolbar
import belrevia.core.utils.presentation.common.composables.BelreviaDropDown
import belrevia.core.utils.presentation.common.composables.BelreviaTabs
import belrevia.feature.search_members.impl.presentation.composable.ChipBar
import belrevia.feature.search_members.impl.presentation.composable.ErrorPlaceholder
import belrevia.feature.search_members.impl.presentation.composable.LocationErrorPlaceholder
import belrevia.feature.search_members.impl.presentation.composable.MemberThreeColumnItem
import belrevia.feature.search_members.impl.presentation.composable.MemberTwoColumnItem
import belrevia.feature.search_members.impl.presentation.composable.NeedLocationPlaceholder
import belrevia.feature.search_members.impl.presentation.composable.NoResultPlaceholder

import kotlinx.coroutines.flow.filter

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchMembersScreen(
  state: SearchMembersView.Model,
  onClickFilterButton: () -> Unit,
  onSelectLocationFilter: (Int) -> Unit,
  onClickEnableLocationButton: () -> Unit,
  onSelectActiveFilter: (Int) -> Unit,
  onClickChip: () -> Unit,
  onRefresh: () -> Unit,
  onStartPaginate: () -> Unit,
  onClickItem: (item: Item) -> Unit,
) {

  val context = LocalContext.current
  val density = LocalDensity.current

  val colors = MaterialTheme.colors

  // refreshing is fixed to false, so this state only turns a pull gesture into an onRefresh call;
  // the visible loading spinner comes from the content type instead.
  val refreshState = rememberPullRefreshState(
    refreshing = false,
    onRefresh = onRefresh
  )

  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(colorResource(R.color.background))
  ) {
    // Painted in the status bar colour with the measured status bar height, so the toolbar starts
    // below the system bar.
    Spacer(
      modifier = Modifier
        .fillMaxWidth()
        .height(rememberStatusBarHeight().value)
        .background(colorResource(R.color.status_bar))
    )
    // zIndex 0.9f draws the toolbar above its siblings, which keep the default of 0, wherever they
    // overlap.
    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight().zIndex(0.9f)) {
      // The title and the navigation icon do nothing on click; only the right icon reacts, by
      // calling onClickFilterButton.
      Toolbar(
        modifier = Modifier,
        navigationIcon = {},
        icon = R.drawable.ic_filters,
        title = state.title,
        onClick = {},
        onClickRighticon = onClickFilterButton
      )
    }
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .background(color = colors.filtersBackground)
        .padding(end = 16.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // weight(1f) gives the tabs all the row width the dropdown does not use; the tab and
      // dropdown labels are rebuilt from the context on each recomposition.
      BelreviaTabs(
        tabs = context.getTabs(),
        selectedTabIndex = state.selectedTabIndex,
        modifier = Modifier
          .weight(1f)
          .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
        onTabSelected = onSelectLocationFilter
      )
      BelreviaDropDown(
        items = context.getDropdownItems(),
        selectedIndex = state.selectedActiveFilterIndex,
        onItemSelected = onSelectActiveFilter,
        modifier = Modifier
      )
    }
    state.chipsItems.ChipBar(
      onClickChip
    )
    // weight(1f) fills the height left under the chip bar; the pull gesture is enabled only while
    // state.canRefresh is true.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .weight(1f)
        .pullRefresh(refreshState, state.canRefresh)
    ) {
      // Binding contentType to a val lets each branch smart-cast it and read its fields.
      when (val contentType = state.contentType) {
        SearchMembersView.Model.ContentType.Loading -> {
          CircularProgressIndicator(
            modifier = Modifier
              .size(36.dp)
              .align(Alignment.Center),
            color = colors.progressIndicator,
            strokeWidth = 2.dp
          )
        }
        is SearchMembersView.Model.ContentType.Members -> {
          // The grid state is remembered only inside this branch, so leaving the Members content
          // and coming back starts the grid from the top again.
          val lazyGridState = rememberLazyGridState()
          // The effect below runs once per entry into this branch, so it reads the newest model
          // through this holder instead of the value captured at launch.
          val latestContentType = rememberUpdatedState<SearchMembersView.Model.ContentType.Members>(contentType)
          LaunchedEffect(Unit) {
            // snapshotFlow emits only when the last visible index changes; with 60 items, index 36
            // meets 36 >= 60 - 24 and requests a page, while 35 does not.
            snapshotFlow {
              lazyGridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            }
              .filter {
                // Indexes are dropped while a page is loading or after pagination has been
                // removed, which keeps the effect from asking for the same page twice.
                latestContentType.value.status !is SearchMembersView.Model.ContentType.Members.Status.Loading &&
                    !latestContentType.value.isPaginateRemoved
              }
              .collect { index ->
                // Request the next page once the last visible item is within 24 items of the end
                if (index != null && index >= lazyGridState.layoutInfo.totalItemsCount - 24) {
                  onStartPaginate()
                }
              }
          }
          // Only 2 and 3 columns are handled; any other count draws no grid.
          when(contentType.columnCount) {
            2 ->
              MemberTwoColumnItem(
                state = lazyGridState,
                items = contentType.items,
                loading = contentType.status is SearchMembersView.Model.ContentType.Members.Status.Loading,
                onClickItem = onClickItem
              )

            3 ->
              MemberThreeColumnItem(
                state = lazyGridState,
                items = contentType.items,
                loading = contentType.status is SearchMembersView.Model.ContentType.Members.Status.Loading,
                onClickItem = onClickItem
              )
          }
        }
        is SearchMembersView.Model.ContentType.NeedLocation -> {
          NeedLocationPlaceholder(
            onClick = onClickEnableLocationButton
          )
        }
        is SearchMembersView.Model.ContentType.NetworkError -> {
          // Network and service errors share one placeholder and differ only in the text shown.
          ErrorPlaceholder(
            text = contentType.text
          )
        }
        is SearchMembersView.Model.ContentType.ServiceError -> {
          ErrorPlaceholder(
            text = contentType.text
          )
        }
        is SearchMembersView.Model.ContentType.LocationError -> {
          LocationErrorPlaceholder(
            text = contentType.text
          )
        }
        is SearchMembersView.Model.ContentType.NoResult -> {
          NoResultPlaceholder(
            text = contentType.text
          )
        }
      }
      // Placed after the content so it draws on top; since refreshing stays false, it shows only
      // while the user is pulling.
      PullRefreshIndicator(
        refreshing = false,
        refreshState,
        Modifier.align(Alignment.TopCenter)
      )
    }
  }
}
