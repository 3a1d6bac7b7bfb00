/*
 * Supplies the sign-in screen with two fixed composable lambdas, a back arrow and a small progress
 * spinner, both tinted with the core toolbar_content colour. Each lambda is created once with the
 * object, so every caller gets the same instance. The colour and layout direction inside it are
 * read again each time it is composed.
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

import belrevia.core.utils.R
import belrevia.core.utils.presentation.common.rtlMirrorModifier

/**
 * Singleton with pre-defined Composable lambdas for [SignInScreen].
 *
 * Holding these lambdas in a stable object keeps them from being
 * recreated on every recomposition.
 */
internal object SignInScreenComposables {

    /**
     * The layout direction is read where the icon is composed and passed to rtlMirrorModifier.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
            modifier = Modifier.rtlMirrorModifier(LocalLayoutDirection.current),
            tint = colorResource(R.color.toolbar_content),
        )
    }

    /**
     * At 24dp the spinner matches the default Material icon size, and its 2dp stroke keeps it
     * light.
     */
    val progressIndicatorLambda: @Composable () -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = colorResource(R.color.toolbar_content),
            strokeWidth = 2.dp,
        )
    }
}
