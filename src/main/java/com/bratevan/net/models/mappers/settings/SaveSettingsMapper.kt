package com.bratevan.net.models.mappers.settings

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.bratevan.net.models.entities.settings.SaveSettings

/**
 * The server's answer to SaveSettings as a SaveSettings: a refused save keeps the server's text
 * and status 1.
 */
class SaveSettingsMapper {
    fun map(answer: StatusResponseNetwork): SaveSettings = SaveSettings().apply {
        if (!answer.isSuccess) {
            status = 1
            message = answer.error
        }
    }
}
