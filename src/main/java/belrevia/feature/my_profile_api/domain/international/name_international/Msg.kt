/*
 * Reducer messages for the name store: new name text, loading on, off.
 */
package belrevia.feature.my_profile_api.domain.international.name_international

internal sealed class Msg {

    data class OnChangeNameText(val name: String) : Msg()
    data object LoadingStart : Msg()
    data object LoadingEnd : Msg()
}
