package belrevia.core.utils.domain.models.my_profile

import belrevia.core.network.api.common.Gender

/** Whom the member looks for: the gender, the region's geo id and the words that explain it. */
class Look(var gender: Gender = Gender(), var geoId: Int = 0, var textExplain: String = "")
