package com.bratevan.net.presentation.main.profile

import belrevia.core.profile.api.domain.models.DictionaryItem

/**
 * One value the member picks for a property of his own profile from the profile screen. It is the
 * property's dictionary choice (id, caption, shown value), the same item the search filter picks.
 */
typealias PropertyValue = DictionaryItem
