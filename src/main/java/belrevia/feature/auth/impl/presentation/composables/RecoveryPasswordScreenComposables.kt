package belrevia.feature.auth.impl.presentation.composables

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import belrevia.core.utils.R

/**
 * Singleton with pre-defined Composable lambdas for [RecoveryPasswordScreen].
 *
 * Holding these lambdas in a stable object keeps them from being
 * recreated on every recomposition.
 */
internal object RecoveryPasswordScreenComposables {

    /**
     * contentDescription is null, so accessibility services treat this icon as decorative. The
     * tint comes from the shared core utils toolbar color.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            tint = colorResource(R.color.toolbar_content),
        )
    }
}
