/*
 * Payload converter that ignores the status response and always yields true.
 */
package com.bratevan.net.data.main.profile

import belrevia.core.network.api.common.profile.UserStatusNetwork

internal val likeUserResultTrue = { _: UserStatusNetwork ->
    true
}
