/*
 * Wraps each incoming global news item in an ExecuteGlobalNews action, so a news stream can be
 * mapped straight into dialog actions.
 */
package com.bratevan.net.features.main.dialogs

import belrevia.feature.app_events.api.domain.GlobalNewsDataSource

object GlobalNewsToExecuteAction :
    (GlobalNewsDataSource.GlobalNews) -> DialogsFeature.Action.ExecuteGlobalNews {
    override fun invoke(it: GlobalNewsDataSource.GlobalNews): DialogsFeature.Action.ExecuteGlobalNews =
        DialogsFeature.Action.ExecuteGlobalNews(it)
}
