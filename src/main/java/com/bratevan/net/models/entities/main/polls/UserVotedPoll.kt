/*
 * Holds a poll's question title, the chosen answer title and a match flag, with the id kept
 * private.
 */
package com.bratevan.net.models.entities.main.polls

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class UserVotedPoll (
    private val id: Int,
    val questionTitle : String,
    val answerTitle : String,
    val isMatch : Boolean
) {

}
