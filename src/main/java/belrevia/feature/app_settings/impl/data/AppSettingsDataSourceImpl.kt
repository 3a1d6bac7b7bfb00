/*
 * Reads and saves the member's settings through SettingsApiService, and wraps each answer or error
 * in an EntityWrapper. It keeps the last settings map read, so getSettingsBlock can answer from
 * memory. getSettings and getSettingBlocks both refill that map, and setSettingState patches it
 * after a successful save.
 */
package belrevia.feature.app_settings.impl.data

import belrevia.core.network.api.SettingsApiService
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.domain.models.core.ResponseToWrapperHandler
import belrevia.core.utils.rest.models.setting.Setting
import belrevia.feature.app_settings.api.domain.AppSettingsDataSource
import belrevia.feature.app_settings.api.domain.models.SettingsBlock
import io.reactivex.Observable

/**
 * The settings through MemberProfile/GetMySettings and SaveSettings; a switch is on at "1".
 */
class AppSettingsDataSourceImpl(private val api: SettingsApiService) : AppSettingsDataSource {
    /**
     * Null until getSettings or getSettingBlocks has read an answer. An answer without settings
     * stores an empty map.
     */
    private var cache: Map<String, String>? = null

    override fun getSettings(): Observable<EntityWrapper<Map<String, String>>> =
        api.taskGetMySettings()
            .map { answer -> ResponseToWrapperHandler.handle(answer) { it.settings.orEmpty().also { cache = it } } }
            .onErrorReturn { ResponseToWrapperHandler.handleError(it) }

    override fun getSettingBlocks(): Observable<EntityWrapper<List<Setting>>> =
        api.taskGetMySettings()
            .map { answer -> ResponseToWrapperHandler.handle(answer) { cache = it.settings.orEmpty(); it.blocks.orEmpty() } }
            .onErrorReturn { ResponseToWrapperHandler.handleError(it) }

    /**
     * With readCache and a filled map, the answer comes from memory; otherwise it comes from
     * getSettings. A missing key reads as off: with {"messages_filter" to "0"} or no such entry,
     * MessagesFilter gives isChecked false. A wrapper without data passes its state on with null
     * data.
     */
    override fun getSettingsBlock(blockId: SettingsBlock.BlockId, readCache: Boolean): Observable<EntityWrapper<SettingsBlock>> =
        (cache?.takeIf { readCache }?.let { Observable.just(EntityWrapper(EntityWrapper.State.Success, it)) } ?: getSettings())
            .map { EntityWrapper(it.state, it.data?.let { settings -> SettingsBlock(blockId, settings[blockId.key] == "1") }) }

    /**
     * Sends 1 or 0. Only a successful save patches the map: id "x" with true adds "x" to "1". If
     * no map was read before, nothing is stored.
     */
    override fun setSettingState(id: String, isChecked: Boolean): Observable<EntityWrapper<Boolean>> =
        api.taskSaveSettings(params = mapOf(id to if (isChecked) 1 else 0))
            .map { answer -> ResponseToWrapperHandler.handle(answer) { isChecked } }
            .doOnNext { if (it.state.isSuccess()) cache = cache?.plus(id to if (isChecked) "1" else "0") }
            .onErrorReturn { ResponseToWrapperHandler.handleError(it, isChecked) }
}
