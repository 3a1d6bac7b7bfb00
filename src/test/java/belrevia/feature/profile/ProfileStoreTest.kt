/*
 * Exercises ProfileStore and LikeButtonStore over real data sources, with Retrofit services from
 * the test network and one shared news source. Store work runs on a single dedicated thread, main,
 * with MviKotlin's main-thread assert off until teardown. Members sign in by posting a raw form
 * through the OkHttp client, and the like test signs in twice to switch from Boris to Anna. Tests
 * then poll store state and check which chats were opened.
 */
package belrevia.feature.profile

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.like_or_not.LikeOrNotApiService
import belrevia.core.network.api.polls.PollsApiService
import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.domain.models.ChatInitialData
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.app_events.api.news.LikeUserNews
import belrevia.feature.app_events.api.news.ReadNewMessagesFromUserNews
import belrevia.feature.like_or_not.api.domain.like_button_store.LikeButtonStore
import belrevia.feature.like_or_not.api.domain.like_button_store.LikeButtonStoreFactory
import belrevia.feature.like_or_not.api.domain.models.LikeResult
import belrevia.feature.like_or_not.impl.data.LikeOrNotRepositoryImpl
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.my_profile_api.domain.models.entity.Units
import belrevia.feature.profile.api.domain.models.GetProfileStatus
import belrevia.feature.profile.api.domain.profile_store.ProfileNavigator
import belrevia.feature.profile.api.domain.profile_store.ProfileRouting
import belrevia.feature.profile.api.domain.profile_store.ProfileStore
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Intent
import belrevia.feature.profile.api.domain.profile_store.ProfileStoreFactory
import belrevia.feature.profile.impl.data.ProfileDataSourceImpl
import com.arkivanov.mvikotlin.core.utils.isAssertOnMainThreadEnabled
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.TestNetwork
import start.TestProfile

/** The profile store through the real data source and the app's network stack to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileStoreTest {
    private val net = TestNetwork()
    /**
     * Shared by the profile store, the like repository, the like buttons and the test's own news.
     */
    private val news = net.news
    // The store's main thread here is this single thread, not Android's.
    private val main = newSingleThreadContext("main").also { isAssertOnMainThreadEnabled = false }
    /**
     * Filled both by ProfileRouting.showChat and by the like button's chat callback.
     */
    private val chats = mutableListOf<ChatInitialData>()
    private val retrofit = net.retrofit
    /**
     * Used by both the profile store and the like buttons, so all their work runs on the same
     * single thread.
     */
    private val dispatchers = object : DispatchersProvider { override val main = this@ProfileStoreTest.main; override val io = Dispatchers.IO }
    /**
     * The factory's create() runs on the store's thread.
     */
    private val store: ProfileStore = run {
        val myProfile = MyProfile(null, Gender.Female, Units.Metric, MyProfile.ColumnType.TwoColumn, null, true, null, SubscriptionsOption.None)
        ProfileStoreFactory(
            storeFactory = DefaultStoreFactory(),
            repository = ProfileDataSourceImpl(
                net.app.resources,
                net.module.createUserApiService(retrofit),
                retrofit.create(LikeOrNotApiService::class.java),
                retrofit.create(PollsApiService::class.java),
                TestProfile(myProfile),
            ),
            routing = object : ProfileRouting {
                override fun showChat(initialData: ChatInitialData) { chats += initialData }
                override fun complainAboutUser(userId: Int, name: String?, userUUID: String?, description: String?, ava: String?, photoID: Int?) = Unit
            },
            navigator = object : ProfileNavigator { override fun exit() = Unit; override fun openPolls() = Unit },
            dispatchers = dispatchers,
            globalNewsDataSource = news,
        ).let { runBlocking(main) { it.create() } }
    }

    @After
    fun stop() {
        net.backend.stop()
        main.close()
        isAssertOnMainThreadEnabled = true
    }

    private fun accept(intent: Intent) = runBlocking(main) { store.accept(intent) }

    /**
     * Each state read hops to the store's thread; the check runs on the caller. 200 rounds of 25
     * ms give about 5 s before failing with the last state.
     */
    private fun await(what: String, check: (ProfileStore.State) -> Boolean): ProfileStore.State = runBlocking {
        repeat(200) {
            val state = withContext(main) { store.state }
            if (check(state)) return@runBlocking state
            Thread.sleep(25)
        }
        error("timed out waiting for $what: ${withContext(main) { store.state }}")
    }

    /**
     * Pairs the fields into form keys and values, e.g. ("service", "Auth", "task", "SignIn") gives
     * service=Auth and task=SignIn; an odd count throws when the last chunk is destructured. The
     * response body is closed unread.
     */
    private fun call(vararg fields: String) {
        val form = FormBody.Builder().apply { fields.toList().chunked(2).forEach { (k, v) -> add(k, v) } }.build()
        net.client.newCall(Request.Builder().url("https://stub/").post(form).build()).execute().close()
    }

    private fun signIn(email: String, password: String) =
        call("service", "Auth", "task", "SignIn", "email", email, "password", password)

    @Test
    fun likeOfAMemberWhoLikedBackShowsTheMatchDialog() = runBlocking {
        // One repository serves both the direct like below and the like buttons.
        val likes = LikeOrNotRepositoryImpl(retrofit.create(LikeOrNotApiService::class.java), news)
        // Boris likes member 1 first, so Anna's like of Boris (member 2) later is expected to
        // match.
        signIn("boris@example.org", "secret2")
        // A like that matches nobody gives no dialog.
        assertEquals(LikeResult.Done(isMatch = false), (likes.like(1) as ApiResult.Success).data)
        signIn("anna@example.org", "secret1")
        val buttons = LikeButtonStoreFactory(
            DefaultStoreFactory(),
            object : LikeButtonStoreFactory.ProfileProvider {
                override val profile = LikeButtonStoreFactory.MyLikeProfile(Gender.Female, listOf("/me.jpg"))
            },
            news, dispatchers, likes, { chats += it },
        )
        val likeButton = withContext(main) {
            // Created and initialised on the store's thread, for member 2 not yet liked.
            buttons.create().also { it.accept(LikeButtonStore.Intent.Init(2, Gender.Male, "/boris.jpg", isLike = false)) }
        }
        withContext(main) { likeButton.accept(LikeButtonStore.Intent.Like) }
        // Polls up to 200 times, 25 ms apart, for the match; the assert below fails if it never
        // came.
        repeat(200) { if (!withContext(main) { likeButton.state.isMatch }) Thread.sleep(25) }
        assertEquals(true to true, withContext(main) { likeButton.state.let { it.isLike to it.isMatch } })
        // Routes through the { chats += it } callback with the avatar given at Init.
        withContext(main) { likeButton.accept(LikeButtonStore.Intent.RouteChat) }
        assertEquals(listOf("/boris.jpg"), chats.map { it.avatarImageUrl })

        // A like given elsewhere (its news) marks the member shown by another button liked.
        val other = withContext(main) { buttons.create().also { it.accept(LikeButtonStore.Intent.Init(3, Gender.Male, "", isLike = false)) } }
        // The news is sent again each round, so a store that was not yet listening when an earlier
        // copy went out still gets one.
        repeat(200) { if (!withContext(main) { other.state.isLike }) { news.sendNews(LikeUserNews(userId = 3, isMutual = false)); Thread.sleep(25) } }
        assertTrue(withContext(main) { other.state.isLike })
    }

    @Test
    fun loadsLikesAndBlocksOnlyAfterConfirmation() {
        signIn("anna@example.org", "secret1")

        // Member 2 is Boris.
        accept(Intent.Init(ProfileStore.State.InitialData(userId = 2)))
        val loaded = await("profile") { it.profile != null }.profile!!
        assertEquals("Boris" to false, loaded.name to loaded.isLiked)

        accept(Intent.Like)
        await("like") { it.profile?.isLiked == true }
        accept(Intent.SwitchFavorite)
        await("favourite") { it.profile?.isFavorite == true }
        // The chat is routed synchronously, so it is asserted without waiting.
        accept(Intent.ShowChat)
        assertEquals(listOf(2), chats.map { it.userId })
        net.newsFlow.tryEmit(ReadNewMessagesFromUserNews(userId = 2))

        // Blocking asks first; cancelling keeps the member shown.
        accept(Intent.BlockUser)
        assertTrue(await("confirm") { it.isConfirmBlockUserVisible }.profile != null)
        accept(Intent.CancelBlockUser)
        // Refresh reloads from the server, so a favourite flag still set afterwards shows the
        // server stored it.
        accept(Intent.Refresh)
        // The server kept the favourite.
        assertTrue(await("refresh") { !it.isConfirmBlockUserVisible && !it.isLoading && it.profile != null }.profile!!.isFavorite)

        accept(Intent.BlockUser)
        accept(Intent.ConfirmBlockUser)
        // Confirming blocks: the status turns to UserIsIgnoring and the dialog closes.
        val blocked = await("blocked") { it.getProfileStatus is GetProfileStatus.UserIsIgnoring }
        assertEquals(false, blocked.isConfirmBlockUserVisible)

        accept(Intent.UnblockUser)
        // Unblocking loads the profile again, and the earlier like is still set.
        assertTrue(await("unblocked") { it.profile != null }.profile!!.isLiked)
    }
}
