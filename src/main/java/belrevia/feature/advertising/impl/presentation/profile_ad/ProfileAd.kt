// Stand-ins for the profile's top and bottom ad places: no ad network runs here, so they show no ad.
package belrevia.feature.advertising.impl.presentation.profile_ad

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The ad place above the profile's sections; shows nothing. */
@Composable
fun ProfileTopAd(adPlaceId: Long, modifier: Modifier = Modifier) {
    Box(modifier = Modifier)
}

/** The ad place below the profile's sections; shows nothing. */
@Composable
fun ProfileBottomAd(adPlaceId: Long, modifier: Modifier = Modifier) {
    Box(modifier = Modifier)
}
