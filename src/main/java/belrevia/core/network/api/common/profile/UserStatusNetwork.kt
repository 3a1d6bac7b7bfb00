package belrevia.core.network.api.common.profile

import belrevia.core.utils.rest.models.StatusResponseNetwork

/**
 * The answer to a call that changes a member's status towards another member (like, favourite).
 */
class UserStatusNetwork : StatusResponseNetwork()
