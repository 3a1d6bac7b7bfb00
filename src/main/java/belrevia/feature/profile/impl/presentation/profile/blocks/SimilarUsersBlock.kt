/*
 * Shows members similar to a given one, driven by its own store rather than the profile screen's.
 * The store is built from the app's component dependencies through the similar-users Dagger
 * component. It is kept across recompositions and disposed when the block leaves the composition.
 * Init is sent for the user id and the store's states are collected. A tap on a thumbnail sends
 * ShowAnotherProfile for that member to the same store.
 */
package belrevia.feature.profile.impl.presentation.profile.blocks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import belrevia.core.resources.primaryText
import belrevia.core.utils.di.general.componentDependencies
import belrevia.core.utils.presentation.common.composables.ImageUrl
import belrevia.feature.profile.R
import belrevia.feature.profile.api.domain.similar_users.SimilarUsersStore
import belrevia.feature.profile.impl.presentation.similar_users.di.DaggerSimilarUsersComponent
import belrevia.feature.profile.impl.presentation.similar_users.di.SimilarUsersDependencies
import com.arkivanov.mvikotlin.extensions.coroutines.states

/**
 * Members similar to the shown one, in a row; a tap opens that member's profile. The block's
 * store lives while the block is shown; nothing shows until the list has members.
 */
@Composable
fun SimilarUsersBlock(userId: Int, lifecycle: Lifecycle) {
    val context = LocalContext.current
    // remember has no key, so a change of userId keeps this store and relies on the Init sent
    // below.
    val store = remember {
        DaggerSimilarUsersComponent.builder()
            .setDependencies(context.componentDependencies().getDependencies(SimilarUsersDependencies::class.java) as SimilarUsersDependencies)
            .build()
            .getSimilarUsersStore()
    }
    // The store never changes, so dispose runs once, when the block leaves the composition.
    DisposableEffect(store) { onDispose { store.dispose() } }
    // Runs on first composition and again only when userId changes; recomposing with the same id
    // sends nothing.
    LaunchedEffect(userId) { store.accept(SimilarUsersStore.Intent.Init(userId)) }
    // Starts from the store's current state, so the first frame needs no emission.
    val state by store.states.collectAsState(store.state)
    val users = state.similarUsers.orEmpty()
    // The early return comes after the effects, so the store is still made and loaded while the
    // list is empty. Only the title and row are skipped.
    if (users.isEmpty()) return
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.profile_similar_users),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = TextStyle(color = MaterialTheme.colors.primaryText, fontSize = 16.sp, fontWeight = FontWeight.Bold),
        )
        Spacer(modifier = Modifier.height(8.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp), contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp)) {
            // Items are keyed by userId, so a list holding the same userId twice would make the
            // row fail.
            items(users, key = { it.userId }) { user ->
                Column(modifier = Modifier.clickable { store.accept(SimilarUsersStore.Intent.ShowAnotherProfile(user.userId)) }) {
                    ImageUrl(
                        modifier = Modifier.size(96.dp).clip(RoundedCornerShape(8.dp)),
                        url = user.thumbPhotoUrl,
                        contentScale = ContentScale.Crop,
                    )
                    Text(text = "${user.name}, ${user.age}", style = TextStyle(color = MaterialTheme.colors.primaryText, fontSize = 13.sp))
                }
            }
        }
    }
}
