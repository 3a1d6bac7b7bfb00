/*
 * A member's gender as two objects, serializable by kotlinx and Java.
 */
package belrevia.core.utils.domain.models

import kotlinx.serialization.Serializable

@Serializable
sealed class Gender : java.io.Serializable {
    @Serializable
    data object Male : Gender()
    @Serializable
    data object Female : Gender()
}
