package belrevia.feature.search_members

import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.feature.search_criteria.impl.presentation.common.Extra
import belrevia.feature.search_criteria.impl.presentation.common.toggled
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a tap on a choice of a selectable search criterion changes the chosen ids. */
class ExtraCriterionTest {
    private fun extra(selected: List<String>, maxCount: Int) =
        Extra(PropertyId.Smoking, "Smoking", "", selected, emptyList(), 0, maxCount, false)

    @Test
    fun aTapAddsOrRemovesWithinMaxCount() {
        assertEquals(listOf("1"), extra(listOf("1", "2"), 3).toggled("2"))
        assertEquals(listOf("1", "2"), extra(listOf("1"), 3).toggled("2"))
        // Full: no more is added.
        assertEquals(listOf("1", "2"), extra(listOf("1", "2"), 2).toggled("3"))
        // One choice only: the new one replaces the old.
        assertEquals(listOf("2"), extra(listOf("1"), 1).toggled("2"))
    }
}
