/*
 * Compose helpers for a member's avatar and the drawer icon. The avatar picks a placeholder image
 * by gender and gives it to Coil's AsyncImage for the loading, error and no-photo states, with the
 * image clipped to a circle.
 */
package belrevia.core.utils.presentation.common

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import belrevia.core.resources.iconTint
import belrevia.core.utils.R
import belrevia.core.utils.domain.models.Gender
import coil.compose.AsyncImage

/**
 * A member's round photo; while it loads, or when there is none, the placeholder of the member's
 * [gender].
 */
@Composable
fun CircleAvatarPlaceholder(
    photoUrl: String,
    gender: Gender,
    modifier: Modifier = Modifier,
) {
    // Every gender but Female gets the male image.
    val placeholder = painterResource(
        if (gender == Gender.Female) R.mipmap.ic_placeholder_female else R.mipmap.ic_placeholder_male
    )
    // An empty photoUrl becomes a null model, which Coil shows as the fallback; Crop fills the
    // circle without stretching and cuts off what overflows.
    AsyncImage(
        model = photoUrl.ifEmpty { null },
        contentDescription = null,
        modifier = modifier.clip(CircleShape),
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = ContentScale.Crop,
    )
}

/**
 * The drawer's burger icon.
 */
@Composable
fun burgerCounterIcon() {
    Icon(imageVector = Icons.Filled.Menu, contentDescription = null, tint = MaterialTheme.colors.iconTint)
}
