package belrevia.feature.search_members.impl.presentation.column_switcher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.arkivanov.mvikotlin.extensions.coroutines.states
import belrevia.core.utils.R
import belrevia.core.utils.impl.LocalStoreOwner
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.search_members.api.domain.column_switcher_store.ColumnSwitcherStore
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.t
import kotlinx.coroutines.flow.w
import org.koin.compose.getKoin

@Composable
public fun ColumnSwitcherIcon() {
    val storeKey = ColumnSwitcherStore::class.java.name
    val storeOwner = LocalStoreOwner.current
    val koin = getKoin()
    // The owner keeps one store per key; Koin creates it on first use
    val store: ColumnSwitcherStore = remember(storeKey, storeOwner) {
        storeOwner.getStore(storeKey) { koin.get<ColumnSwitcherStore>() }
    }
    // Built once and kept across recompositions. The initial value comes from store.state, so the
    // first frame shows the current state before the flow emits.
    val uiData = remember {
        store.states.w(0).map { it.toUiData() }.t()
    }.collectAsState((store.state.toUiData()))

    val columnCountType = uiData.value.columnCountType
    // When the count is null, neither the icon nor the dialog is drawn.
    if (columnCountType != null) {
        Icon(
            painter = painterResource(
                id = when (columnCountType) {
                    UiData.ColumnCountType.Three -> R.drawable.ic_three_columns
                    UiData.ColumnCountType.Two -> R.drawable.ic_two_columns
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .clickable {
                    // A tap only sends ShowVariants. The dialog appears once the store's state
                    // reports isVariantsVisible.
                    store.showVariants()
                },
            tint = colorResource(id = R.color.icon_tint)
        )
        // Dialog visibility follows store state, so closing it must go through hideVariants rather
        // than local state.
        if (uiData.value.isVariantsVisible) {
            ColumnSwitcherDialog(
                columnCountType,
                store::hideVariants,
                store::changeToTwoColumns,
                store::changeToThreeColumns
            )
        }
    }
}

/**
 * The when is used as a value, so every ColumnType must be mapped here or this stops compiling.
 */
private fun ColumnSwitcherStore.State.toUiData(): UiData = UiData(
    when (columnType) {
        MyProfile.ColumnType.ThreeColumn -> UiData.ColumnCountType.Three
        MyProfile.ColumnType.TwoColumn -> UiData.ColumnCountType.Two
    },
    isVariantsVisible
)

/**
 * These wrappers give the dialog plain no-argument callbacks bound to this store.
 */
private fun ColumnSwitcherStore.showVariants() {
    accept(ColumnSwitcherStore.Intent.ShowVariants)
}

private fun ColumnSwitcherStore.hideVariants() {
    accept(ColumnSwitcherStore.Intent.HideVariants)
}

private fun ColumnSwitcherStore.changeToTwoColumns() {
    accept(ColumnSwitcherStore.Intent.ChangeColumnType(MyProfile.ColumnType.TwoColumn))
}

private fun ColumnSwitcherStore.changeToThreeColumns() {
    accept(ColumnSwitcherStore.Intent.ChangeColumnType(MyProfile.ColumnType.ThreeColumn))
}
