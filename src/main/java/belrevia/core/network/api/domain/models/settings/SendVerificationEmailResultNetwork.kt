/*
 * An answer that carries only the status fields StatusResponseNetwork gives it.
 */
package belrevia.core.network.api.domain.models.settings

import belrevia.core.utils.rest.models.StatusResponseNetwork

class SendVerificationEmailResultNetwork : StatusResponseNetwork()
