/*
 * Supplies the sign-up screen with a progress spinner and a back arrow as composable lambdas that
 * are built once. They are tinted with this feature's own auth_toolbar_content colour, not the
 * core toolbar_content used for sign-in. The resource and layout direction are resolved on each
 * composition.
 */
package belrevia.feature.auth.impl.presentation.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import belrevia.core.utils.presentation.common.rtlMirrorModifier
import belrevia.feature.auth.R

/**
 * Singleton with pre-defined Composable lambdas for [SignUpScreen].
 *
 * Holding these lambdas in a stable object keeps them from being
 * recreated on every recomposition.
 */
internal object SignUpScreenComposables {

    /**
     * The spinner is 24dp with a 2dp stroke, the same size as a default icon, so it fits where an
     * icon would sit.
     */
    val progressIndicatorLambda: @Composable () -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = colorResource(R.color.auth_toolbar_content),
            strokeWidth = 2.dp,
        )
    }

    /**
     * The current layout direction is handed to rtlMirrorModifier each time the arrow is composed.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
            modifier = Modifier.rtlMirrorModifier(LocalLayoutDirection.current),
            tint = colorResource(R.color.auth_toolbar_content),
        )
    }
}
