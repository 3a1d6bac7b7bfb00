/*
 * A generic section card: an icon and bold name in a row, above a slot the caller fills. Unlike
 * the property sections, it adds no gap above itself and is drawn even if the slot emits nothing.
 * Spacing and empty checks are left to the caller.
 */
package belrevia.feature.profile.impl.presentation.profile.blocks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.blockBackground
import belrevia.core.resources.primaryText

/**
 * One titled section of the profile: its icon and name above the content, on a rounded card.
 */
@Composable
fun ProfileBlock(
    blockImage: Painter,
    blockName: String,
    content: @Composable () -> Unit,
) {
    val colors = MaterialTheme.colors
    // Modifier order matters here. The outer 16dp side margin stays uncoloured, then comes the
    // rounded background, then 16dp of inner padding around the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(colors.blockBackground, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Image(painter = blockImage, contentDescription = null)
            Text(
                text = blockName,
                style = TextStyle(color = colors.primaryText, fontSize = 16.sp, fontWeight = FontWeight.Bold),
            )
        }
        // Whatever content emits becomes children of this column, so several elements get the same
        // 12dp gaps as the header row.
        content()
    }
}
