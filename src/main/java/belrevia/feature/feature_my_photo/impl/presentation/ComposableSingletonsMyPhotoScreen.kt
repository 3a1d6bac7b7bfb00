/*
 * Holds two reusable composable lambdas for the photo screen. One only draws the burger counter
 * icon. The other paints a full-size dimmed overlay with a centered photo icon, and it calls the
 * callback it receives when tapped, so the caller decides what a tap does.
 */
package belrevia.feature.feature_my_photo.impl.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import belrevia.core.utils.R
import belrevia.core.utils.presentation.common.burgerCounterIcon
import belrevia.core.utils.presentation.common.clickableArea

internal object ComposableSingletonsMyPhotoScreen {
  val burgerCounterIconLambda: @Composable () -> Unit =
    {
      burgerCounterIcon()
    }

  /**
   * The black at 75% alpha is applied before the padding, so it fills the whole box, while the
   * action modifier and the icon sit inside the 5.dp inset.
   */
  internal val photoOverlayLambda: @Composable (show: () -> Unit) -> Unit =
    {
      show ->
        Box(
          modifier = Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 0.75f))
            .padding(5.dp)
            .clickableArea(action = {
          show()
        }),
        content = {
           Image(painterResource(R.drawable.ic_photo_overlay), null, Modifier.align(Alignment.Center))
        })
    }

}
