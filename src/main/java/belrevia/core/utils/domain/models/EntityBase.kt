package belrevia.core.utils.domain.models

/**
 * The base of the legacy entities the interactors answer with: code is the request's, status the
 * outcome (0 done; 665 no connection, 666 any other failure, as AboutAppInteractor sets them).
 */
open class EntityBase {
    var code: Int = 0
    var status: Int = 0
}
