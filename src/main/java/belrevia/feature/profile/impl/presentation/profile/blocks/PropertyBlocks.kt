/*
 * Draws the profile's property sections. The ten public section functions are identical wrappers
 * around one private renderer. Which section a list lands in depends only on the function the
 * caller picks and the rows it passes. The renderer writes each row as its title in secondary text
 * beside its value in primary text. The value text is worked out per property type.
 */
package belrevia.feature.profile.impl.presentation.profile.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.blockBackground
import belrevia.core.resources.primaryText
import belrevia.core.resources.secondaryText
import belrevia.core.utils.domain.models.Dimension
import belrevia.feature.profile.api.domain.models.Profile

// The profile's sections of rows. Each shows its rows as "title: value" on a card, and nothing
// when the member has none of them.

@Composable
fun AboutYourselfBlock(properties: List<Profile.Property>) = PropertiesBlock(properties)

/**
 * Each of these has the same body as AboutYourselfBlock; only the name differs.
 */
@Composable
fun SearchCriteriaBlock(properties: List<Profile.Property>) = PropertiesBlock(properties)

@Composable
fun PersonalBlock(properties: List<Profile.Property>) = PropertiesBlock(properties)

@Composable
fun RoleAndSafetyBlock(properties: List<Profile.Property>) = PropertiesBlock(properties)

@Composable
fun AppearanceBlock(properties: List<Profile.Property>) = PropertiesBlock(properties)

@Composable
fun CountryAndReligionBlock(properties: List<Profile.Property>) = PropertiesBlock(properties)

@Composable
fun HabitsBlock(properties: List<Profile.Property>) = PropertiesBlock(properties)

@Composable
fun CharacterAndHobbiesBlock(properties: List<Profile.Property>) = PropertiesBlock(properties)

@Composable
fun AdditionallyBlock(properties: List<Profile.Property>) = PropertiesBlock(properties)

@Composable
fun InternationalBlock(properties: List<Profile.Property>) = PropertiesBlock(properties)

@Composable
private fun PropertiesBlock(properties: List<Profile.Property>) {
    // Returning before the spacer means an empty section leaves no gap.
    if (properties.isEmpty()) return
    val colors = MaterialTheme.colors
    Spacer(modifier = Modifier.height(16.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(colors.blockBackground, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Rows appear in list order; nothing is sorted or merged here.
        properties.forEach { property ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text = property.title, style = TextStyle(color = colors.secondaryText, fontSize = 14.sp))
                // The value text joins several items with a comma and a space, so items A and B
                // read "A, B". A single item shows its value as it is.
                Text(text = property.valueText(), style = TextStyle(color = colors.primaryText, fontSize = 14.sp))
            }
        }
    }
}

/**
 * A row the viewer may not see shows no value.
 */
private fun Profile.Property.valueText(): String =
    if (!available) "—" else when (val type = type) {
        is Profile.Property.Type.SingleType -> type.item.value
        is Profile.Property.Type.MultipleType -> type.items.joinToString { it.value }
        is Profile.Property.Type.DimensionType -> when (type.dimension) {
            // A Size of 180 reads "180 cm", and a Weight of 75 reads "75 kg".
            Dimension.Size -> "${type.value} cm"
            Dimension.Weight -> "${type.value} kg"
        }
    }
