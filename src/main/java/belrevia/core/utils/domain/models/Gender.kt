package belrevia.core.utils.domain.models

sealed class Gender {
    data object Male : Gender()
    data object Female : Gender()
}
