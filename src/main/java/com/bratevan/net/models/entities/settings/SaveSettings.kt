package com.bratevan.net.models.entities.settings

import belrevia.core.utils.domain.models.EntityBase

/**
 * The outcome of saving settings at the server: status 0 saved, else the failure's (EntityBase).
 */
class SaveSettings : EntityBase() {
    var message: String? = null
}
