package belrevia.feature.search_members.impl.presentation.column_switcher

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.arkivanov.mvikotlin.extensions.coroutines.states
import belrevia.core.utils.impl.LocalStoreOwner
import belrevia.core.utils.presentation.common.composables.detectCustomTransformGestures
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.search_members.api.domain.column_switcher_store.ColumnSwitcherStore
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.t
import kotlinx.coroutines.flow.w
import org.koin.compose.getKoin

@Composable
fun PinchToZoomColumnSwitcher(
    content: @Composable (UiData.ColumnCountType) -> Unit
) {
    val storeKey = ColumnSwitcherStore::class.java.name
    val storeOwner = LocalStoreOwner.current
    val koin = getKoin()
    // The owner keeps one store per key; Koin creates it on first use
    val store: ColumnSwitcherStore = remember(storeKey, storeOwner) {
        storeOwner.getStore(storeKey) { koin.get<ColumnSwitcherStore>() }
    }
    // Built once per composition. It starts from store.state so content has a count before the
    // first emission.
    val uiData = remember {
        store.states.w(0).map { it.toUiData() }.t()
    }.collectAsState((store.state.toUiData()))

    // Changing the column count swaps content with a 500 ms crossfade instead of an instant
    // redraw.
    Crossfade(
        targetState = uiData.value.columnCountType,
        modifier = Modifier
            .pointerInput("pinch") {
                detectCustomTransformGestures(
                    onColumnCountIncreaseRequest = {
                        store.accept(
                            ColumnSwitcherStore.Intent.ChangeColumnType(
                                MyProfile.ColumnType.TwoColumn
                            )
                        )
                    },
                    onColumnCountDecreaseRequest = {
                        store.accept(
                            ColumnSwitcherStore.Intent.ChangeColumnType(
                                MyProfile.ColumnType.ThreeColumn
                            )
                        )
                    }
                )
            },
        animationSpec = tween(500),
        label = "change_column_count"
    ) {
        // A null count renders nothing inside the crossfade.
        if (it != null) {
            content(it)
        }
    }
}

/**
 * This must map column types the same way as the copy in ColumnSwitcherIcon.kt, or the icon and
 * grid disagree.
 */
private fun ColumnSwitcherStore.State.toUiData(): UiData = UiData(
    when (columnType) {
        MyProfile.ColumnType.ThreeColumn -> UiData.ColumnCountType.Three
        MyProfile.ColumnType.TwoColumn -> UiData.ColumnCountType.Two
    },
    isVariantsVisible
)
