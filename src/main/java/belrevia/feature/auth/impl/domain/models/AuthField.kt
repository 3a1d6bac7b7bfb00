package belrevia.feature.auth.impl.domain.models

/**
 * The sign-up form fields the server validates, with the names the API knows them by.
 */
enum class AuthField(val fieldName: String) {
    FirstName("name"),
    Gender("gender"),
    BirthDate("birth_date"),
    Password("password"),
    Email("email"),
}
