package belrevia.feature.search_criteria.impl.presentation.common

import belrevia.core.profile.api.domain.models.DictionaryItem
import belrevia.core.profile.api.domain.models.Property
import belrevia.core.profile.api.domain.models.PropertyId

/**
 * A selectable criterion of the search filter as drawn: its title, the chosen ids and their
 * values, the choices of its dictionary, how many may be chosen, and whether it is highlighted
 * (the server wants it filled and it is not).
 */
data class Extra(
    val propertyId: PropertyId,
    val title: String,
    val value: String,
    val selectedIds: List<String>,
    val items: List<DictionaryItem>,
    val minCount: Int,
    val maxCount: Int,
    val isHighlighted: Boolean,
)

/** The criterion with the choices of its dictionary entry ([property]; none when it has none). */
fun Property.Value.toExtra(property: List<DictionaryItem>?, isHighlighted: Boolean): Extra = Extra(
    propertyId = id,
    title = caption,
    value = value,
    selectedIds = ids,
    items = property.orEmpty(),
    minCount = minCount,
    maxCount = maxCount,
    isHighlighted = isHighlighted,
)
