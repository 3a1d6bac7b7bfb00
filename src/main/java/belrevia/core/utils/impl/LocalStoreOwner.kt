package belrevia.core.utils.impl

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The StoreOwner of the fragment that hosts the composition (ComposeViewFragment provides it);
 * screens take their stores from it so the stores outlive recomposition and recreation.
 */
val LocalStoreOwner = staticCompositionLocalOf<StoreOwner> {
    error("LocalStoreOwner is not provided: the content must run inside a ComposeViewFragment")
}
