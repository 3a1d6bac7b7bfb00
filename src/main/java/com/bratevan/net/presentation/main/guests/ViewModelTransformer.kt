package com.bratevan.net.presentation.main.guests

import android.content.Context
import com.bratevan.net.features.main.guests.GuestsFeature
import gayfriendly.gay.dating.app.R

/**
 * The feature's state as the screen shows it; with no guest, the server's error or that nobody
 * visited yet.
 */
class ViewModelTransformer(private val context: Context) : (GuestsFeature.State) -> ViewModel {
    override fun invoke(state: GuestsFeature.State): ViewModel = ViewModel(
        guests = state.guests,
        isLoading = state.isLoading,
        emptyText = when {
            state.isLoading || state.guests.isNotEmpty() -> null
            state.error != null -> state.error.ifEmpty { context.getString(R.string.guests_failed) }
            else -> context.getString(R.string.guests_empty)
        },
    )
}
