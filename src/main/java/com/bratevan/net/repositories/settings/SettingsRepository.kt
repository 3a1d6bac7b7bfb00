package com.bratevan.net.repositories.settings

import belrevia.core.network.api.SettingsApiService
import com.bratevan.net.models.entities.settings.SaveSettings
import com.bratevan.net.models.mappers.settings.SaveSettingsMapper
import io.reactivex.Single

/**
 * Saves settings at the server (MemberProfile/SaveSettings), each entry a setting's name and its
 * number value.
 */
class SettingsRepository(
    private val settingsApiService: SettingsApiService,
    private val saveSettingsMapper: SaveSettingsMapper,
) {
    fun saveSettings(settings: Map<*, *>): Single<SaveSettings> =
        settingsApiService.taskSaveSettings(params = settings.entries.associate { it.key.toString() to it.value.toString().toInt() })
            .map(saveSettingsMapper::map)
            .singleOrError()
}
