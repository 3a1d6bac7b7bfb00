/*
 * Loads the polls a member voted in and shows them in a RecyclerView with data-binding rows. On
 * the first view creation it takes the member id from the arguments, or from the signed-in
 * member's profile when there are no arguments. It then fetches one page from the polls API in the
 * view's lifecycle scope, copies each result into the fragment's list and refreshes the adapter.
 * That list lives in the fragment, not the view, so a re-created view reuses it without another
 * request.
 */
package com.bratevan.net.presentation.main.polls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import belrevia.core.network.api.core.ApiResult
import belrevia.core.utils.rest.models.memberpolls.PollData
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.databinding.ViewItemPollBindingImpl
import gayfriendly.gay.dating.app.R
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The polls screen (the route of GlobalRouting.openPolls): the polls a member answered, with the
 * answers, from the server; the member whose profile opened it, else the signed-in member.
 * Each row is the data-binding poll row.
 */
class PollsFragment : Fragment() {

    private val polls = mutableListOf<PollData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PollsAdapter()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Already loaded, so no request is made. The new adapter reads the kept list.
        if (polls.isNotEmpty()) return
        // newInstance leaves arguments null when no id is given, so the id falls back to the own
        // profile. Given 42, the arguments hold 42 and that id is used.
        val userId = arguments?.getInt(KEY_USER_ID)
            ?: GlobalContext.get().get<MyProfileDataSource>().getMyProfile().memberId
        viewLifecycleOwner.lifecycleScope.launch {
            val api = BrateVanApplication.getAppComponent().coreNetworkApi().pollsApi()
            // Only the first page is asked for, up to PAGE_SIZE results from position 0. A result
            // that is not a success adds nothing.
            val answer = api.getUserVotedPolls(userId = userId, limit = PAGE_SIZE, position = 0)
            (answer as? ApiResult.Success)?.data?.membersPolls.orEmpty().forEach {
                // A missing poll id becomes 0.
                polls += PollData(it.pollId ?: 0, it.pollTitle, it.pollPhoto, it.answerTitle)
            }
            (view as RecyclerView).adapter?.notifyDataSetChanged()
        }
    }

    private inner class PollsAdapter : RecyclerView.Adapter<PollsAdapter.Row>() {
        inner class Row(val binding: ViewItemPollBindingImpl) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(ViewItemPollBindingImpl(object : DataBindingComponent {}, LayoutInflater.from(parent.context).inflate(R.layout.view_item_poll, parent, false)))

        override fun getItemCount(): Int = polls.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            val poll = polls[position]
            // Setting the variable, the answer text and then executePendingBindings applies the
            // row now rather than on the next frame, so a recycled row does not briefly show the
            // previous poll.
            holder.binding.setPollData(poll)
            holder.binding.infoPollText.text = poll.answerTitle
            holder.binding.executePendingBindings()
        }
    }

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val PAGE_SIZE = 50

        fun newInstance(userId: Int?): PollsFragment = PollsFragment().apply {
            arguments = userId?.let { bundleOf(KEY_USER_ID to it) }
        }
    }
}
