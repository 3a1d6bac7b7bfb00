package belrevia.feature.auth.impl.domain.models

/**
 * The server's verdict on the sign-up fields: a message per wrong field, in the server's order;
 * empty when all are right.
 */
class AuthFieldValidateResult(val errors: Map<AuthField, String>)
