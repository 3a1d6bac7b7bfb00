/*
 * Runs the game of sympathy: onCreate builds a GameOfSympathyFeature from the repository, Compose
 * renders its state, and the like and pass buttons send votes as wishes. The feature's news is
 * subscribed once per fragment instance. A match opens the match dialog, which waits until
 * onResume if state is already saved, and a failure shows a toast. The banner's ad view is made by
 * an AndroidView factory and handed to advertisingController, which is released before each new
 * banner and when the view goes. onDestroy disposes the feature and the news subscription.
 */
package com.bratevan.net.presentation.main.gameofsympathy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.feature.advertising.impl.presentation.DefaultBannerAdListener
import belrevia.feature.like_or_not.api.domain.GameOfSympathyRepository
import belrevia.feature.like_or_not.api.domain.GameOfSympathyRepository.LikeOrDislike
import com.applovin.mediation.ads.MaxAdView
import com.bratevan.net.features.main.gameofsympathy.GameOfSympathyFeature
import com.facebook.drawee.view.SimpleDraweeView
import gayfriendly.gay.dating.app.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.koin.core.context.GlobalContext

/**
 * The game of sympathy (the sympathies route): the server's members one at a time to like or pass,
 * the likes left; a mutual like opens the match popup. A banner goes under the game while its ad
 * loads (AdvertisingController's status, told by AdvertisingStatusListener).
 */
class GameOfSympathyContainerFragment : Fragment(), SympathyMatchDialogFragment.OnActions {

    /**
     * Resolved from Koin on first use; both the feature and showMatch, which reads myGender, use
     * it.
     */
    private val repository: GameOfSympathyRepository by lazy { GlobalContext.get().get() }
    private lateinit var feature: GameOfSympathyFeature
    private var news: Disposable? = null
    /**
     * A match that came while state was saved waits here until onResume; a later match overwrites
     * an earlier one, so only the latest is kept.
     */
    private var pendingMatch: GameOfSympathyFeature.News.Match? = null

    /** The banner's controller; its status is the banner ad's. */
    val advertisingController = AdvertisingController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feature = GameOfSympathyFeature(repository)
        // Subscribed in onCreate rather than per view, so news still arrives while the view is
        // torn down and rebuilt; the subscription is disposed in onDestroy.
        news = Observable.wrap(feature.news).subscribe { news ->
            when (news) {
                is GameOfSympathyFeature.News.Match -> showMatch(news)
                is GameOfSympathyFeature.News.Failed ->
                    Toast.makeText(requireContext(), news.message ?: getString(R.string.game_of_sympathy_failed), Toast.LENGTH_SHORT).show()
            }
        }
        // A match dialog that the child fragment manager restores under MATCH_TAG was not made by
        // showMatch, so it gets this fragment as its listener again here.
        childFragmentManager.findFragmentByTag(MATCH_TAG)?.let { (it as SympathyMatchDialogFragment).listener = this }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                BelreviaTheme {
                    // The feature's current state seeds the first frame; later states come through
                    // the wrapped observable.
                    val state by Observable.wrap(feature).subscribeAsState(feature.state)
                    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.game_of_sympathy_title), style = MaterialTheme.typography.h6)
                        Text(stringResource(R.string.game_of_sympathy_likes_left, state.remainingLikes), style = MaterialTheme.typography.caption)
                        // Only the head of the members list is shown. With members [A, B], the
                        // card shows A until a state arrives whose list no longer starts with A.
                        val member = state.members.firstOrNull()
                        when {
                            // Loading takes precedence even when a member is already at the head.
                            // An empty list shows the no-members text.
                            state.isLoading -> CircularProgressIndicator(Modifier.padding(32.dp))
                            member == null -> Text(stringResource(R.string.game_of_sympathy_no_members), Modifier.padding(32.dp))
                            else -> {
                                // update runs again on recomposition with the current member's
                                // first photo URL, and a member without photos passes null.
                                AndroidView(
                                    factory = { SimpleDraweeView(it) },
                                    update = { it.setImageURI(member.photos?.firstOrNull()?.url) },
                                    modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(0.8f).aspectRatio(1f).clip(RoundedCornerShape(16.dp)),
                                )
                                Text(stringResource(R.string.game_of_sympathy_member, member.name, member.age), style = MaterialTheme.typography.h5)
                                if (member.location.isNotEmpty()) Text(member.location)
                                if (state.isLocked) Text(stringResource(R.string.game_of_sympathy_locked), color = MaterialTheme.colors.error)
                                Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                                    OutlinedButton(onClick = { feature.accept(GameOfSympathyFeature.Wish.Vote(LikeOrDislike.Dislike)) }, enabled = !state.isVoting) {
                                        Text(stringResource(R.string.game_of_sympathy_pass))
                                    }
                                    // Locked disables only Like; Pass stays usable whenever no
                                    // vote is in flight.
                                    Button(onClick = { feature.accept(GameOfSympathyFeature.Wish.Vote(LikeOrDislike.Like)) }, enabled = !state.isVoting && !state.isLocked) {
                                        Text(stringResource(R.string.game_of_sympathy_like))
                                    }
                                }
                            }
                        }
                        // The factory runs when this AndroidView enters composition, so each newly
                        // built view makes and loads its own banner.
                        AndroidView(factory = { banner(it) }, modifier = Modifier.fillMaxWidth())
                    }
                }
            }
        }

    /** The banner's view, loading its ad; the controller keeps it and hears how the load went. */
    private fun banner(context: android.content.Context): View {
        // Releasing first drops any ad view that the controller still holds, so it ends up tied
        // only to the new one.
        advertisingController.release()
        val adView = MaxAdView(BANNER_PLACEMENT, context)
        adView.setListener(DefaultBannerAdListener().apply {
            listener = AdvertisingStatusListener(null, advertisingController, isAdLoaded = false)
        })
        advertisingController.adView = adView
        // Status is Loading before loadAd starts, so any outcome the listener reports comes after
        // it.
        advertisingController.status = AdvertisingController.Status.Loading
        adView.loadAd()
        return adView
    }

    private fun showMatch(match: GameOfSympathyFeature.News.Match) {
        // Showing a dialog after the state is saved would fail the fragment manager's commit, so
        // the match is kept in pendingMatch for onResume instead.
        if (childFragmentManager.isStateSaved) {
            pendingMatch = match
            return
        }
        SympathyMatchDialogFragment().apply {
            // The signed-in member's photo comes from the news and the other member's is their
            // first photo or null. Both flags compare only against Gender.Male, so any other
            // gender counts as not male.
            data = SympathyMatchDialogFragment.Data(
                myPhotoUrl = match.myPhotoUrl,
                anotherUserPhotoUrl = match.member.photos?.firstOrNull()?.url,
                myIsMale = repository.myGender == Gender.Male,
                anotherUserIsMale = match.member.gender == Gender.Male,
            )
            listener = this@GameOfSympathyContainerFragment
        }.show(childFragmentManager, MATCH_TAG)
    }

    /**
     * Continue asks nothing of this fragment; the game state is left as it is.
     */
    override fun onContinue() = Unit

    /** Close leaves the popup as continue does; the game stays. */
    override fun onClose() {
        (childFragmentManager.findFragmentByTag(MATCH_TAG) as? SympathyMatchDialogFragment)?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // pendingMatch is cleared before the call because showMatch stores it again if it still
        // has to wait.
        pendingMatch?.let {
            pendingMatch = null
            showMatch(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view and its banner are gone, so the controller lets go of the ad view; the next
        // view's factory makes a new one.
        advertisingController.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        news?.dispose()
        // The feature lives from onCreate to here, as long as the fragment instance, so it
        // outlives any single view.
        feature.dispose()
    }

    companion object {
        /**
         * showMatch uses this tag to show the dialog, and onCreate and onClose use it to find that
         * dialog again.
         */
        const val MATCH_TAG = "sympathy_match"
        private const val BANNER_PLACEMENT = "game_of_sympathy_banner"
    }
}
