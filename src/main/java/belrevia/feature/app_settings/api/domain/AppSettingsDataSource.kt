package belrevia.feature.app_settings.api.domain

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.utils.rest.models.setting.Setting
import belrevia.feature.app_settings.api.domain.models.SettingsBlock
import io.reactivex.Observable

/**
 * The member's settings at the server.
 */
interface AppSettingsDataSource {
    /** The server's settings, by name. */
    fun getSettings(): Observable<EntityWrapper<Map<String, String>>>

    /** The server's settings by category (blocks of items), as the settings list shows them. */
    fun getSettingBlocks(): Observable<EntityWrapper<List<Setting>>>

    /** readCache: the settings last read may answer instead of the server. */
    fun getSettingsBlock(blockId: SettingsBlock.BlockId, readCache: Boolean = false): Observable<EntityWrapper<SettingsBlock>>

    fun setSettingState(id: String, isChecked: Boolean): Observable<EntityWrapper<Boolean>>
}
