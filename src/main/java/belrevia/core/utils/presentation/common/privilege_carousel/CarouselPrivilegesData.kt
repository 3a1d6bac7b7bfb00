package belrevia.core.utils.presentation.common.privilege_carousel

import belrevia.core.utils.domain.models.Gender

/**
 * The privileges carousel's pages in their order, and the genders its pictures are drawn for: the
 * member's own ([lookGender]) and the one the member looks for ([viewGender]).
 */
data class CarouselPrivilegesData(
    val items: List<PrivilegeCarouselItem>,
    val lookGender: Gender,
    val viewGender: Gender,
)
