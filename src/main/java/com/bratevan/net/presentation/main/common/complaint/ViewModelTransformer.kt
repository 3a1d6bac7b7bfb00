/*
 * Builds the screen's ViewModel from the feature state: the title names the member as "name, age",
 * the reasons come from the loaded prepare data, and the sent text appears once the state is
 * marked sent.
 */
package com.bratevan.net.presentation.main.common.complaint

import android.content.Context
import com.bratevan.net.features.main.complaint.UserComplaintFeature
import gayfriendly.gay.dating.app.R

/**
 * The feature's state as the screen shows it; a complaint can be sent once a reason is picked.
 */
class ViewModelTransformer(private val context: Context) : (UserComplaintFeature.State) -> ViewModel {
    override fun invoke(state: UserComplaintFeature.State): ViewModel = ViewModel(
        title = context.getString(R.string.complaint_title, "${state.member.name}, ${state.member.age}"),
        isLoading = state.isLoading,
        loadError = state.loadError,
        reasons = state.prepareData?.complaints.orEmpty().map {
            // A reason is selected when its id equals selectedReasonId, so with a null selection
            // none is; while prepareData is null the list is empty.
            ViewModel.Reason(it.id, it.title, it.id == state.selectedReasonId)
        },
        message = state.message,
        canSend = state.selectedReasonId != null && !state.isSending && !state.isSent,
        isSending = state.isSending,
        sentText = if (state.isSent) context.getString(R.string.complaint_sent) else null,
    )
}
