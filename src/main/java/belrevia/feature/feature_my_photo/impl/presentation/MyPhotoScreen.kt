/*
 * Shows the photo grid from MyPhotoStore and runs the add flow through UploadMediaStore. Both
 * stores are made once while the screen stays composed and are disposed together when it leaves.
 * The add tile asks the upload store to show the selector. The selector's buttons send gallery or
 * camera intents, the store's labels launch the matching activity, and the results go back to the
 * store as upload intents. uploadState is read only for the selector's visibility.
 */
package belrevia.feature.feature_my_photo.impl.presentation

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import belrevia.core.resources.textPrimary
import belrevia.core.utils.di.general.componentDependencies
import belrevia.core.utils.presentation.SilentCachedImage
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.core.utils.presentation.common.Toolbar
import belrevia.core.utils.presentation.common.clickableArea
import belrevia.feature.feature_my_photo.R
import belrevia.feature.feature_my_photo.domain.models.MediaItem
import belrevia.feature.feature_my_photo.domain.models.MediaStatus
import belrevia.feature.feature_my_photo.domain.models.MediaType
import belrevia.feature.feature_my_photo.domain.MyPhotoStore
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaStore
import belrevia.feature.feature_my_photo.impl.di.MyPhotoFeatureComponentHolder
import belrevia.feature.feature_my_photo.impl.presentation.upload_my_photo_selector.di.UploadMediaFeatureComponent
import belrevia.feature.feature_my_photo.impl.presentation.upload_my_photo_selector.di.UploadMediaFeatureDependencies
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import java.io.File

/**
 * The member's photos, the main one marked, the others made main with a tap; the last tile adds
 * photos: picked in the gallery (each uploaded by UploadMyPhotoWorker) or taken with the camera
 * (uploaded at once). An upload shows its progress in its tile.
 */
@Composable
fun MyPhotoScreen() {
    val context = LocalContext.current
    // remember has no keys, so the store is taken once per entry into composition; the component
    // comes from the holder for this context.
    val myPhotoStore = remember { MyPhotoFeatureComponentHolder.obtainComponent(context).myPhotoStore }
    val uploadMediaStore = remember {
        // A new upload component and store are made each time the screen enters composition. The
        // cast throws if the registered dependencies are of another type.
        UploadMediaFeatureComponent.create(
            context.componentDependencies().getDependencies(UploadMediaFeatureDependencies::class.java) as UploadMediaFeatureDependencies
        ).uploadMediaStore()
    }
    // Runs once. Leaving composition disposes both stores, which cancels their bootstrapper
    // collections and the coroutines they launched.
    DisposableEffect(Unit) {
        onDispose {
            myPhotoStore.dispose()
            uploadMediaStore.dispose()
        }
    }
    val state by myPhotoStore.stateFlow.collectAsState()
    val uploadState by uploadMediaStore.stateFlow.collectAsState()
    // A cancelled pick returns an empty list, which sends nothing; otherwise each Uri is sent as
    // its string.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) uploadMediaStore.accept(UploadMediaStore.Intent.UploadPhotos(uris.map { it.toString() }))
    }
    // The preview contract returns a Bitmap, or null when the member cancels.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) {
            // The name comes from the current time in milliseconds, so photos taken in different
            // milliseconds get separate files in the cache directory.
            val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
            // Saved as JPEG at quality 95 of 100; use closes the stream even if compress throws.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            uploadMediaStore.accept(UploadMediaStore.Intent.UploadPhoto(Uri.fromFile(file).toString()))
        }
    }
    LaunchedEffect(uploadMediaStore) {
        uploadMediaStore.labels.collect { label ->
            when (label) {
                UploadMediaStore.Label.SelectPhotoFromGallery -> gallery.launch("image/*")
                UploadMediaStore.Label.TakePhoto -> camera.launch(null)
            }
        }
    }
    BelreviaTheme(true) {
        Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
            Toolbar(
                title = stringResource(R.string.my_photos_title),
                navigationIcon = ComposableSingletonsMyPhotoScreen.burgerCounterIconLambda,
            )
            state.error?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colors.error) }
            LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxSize().padding(4.dp)) {
                // Keys are photo ids, so a tile keeps its identity across list changes; a
                // duplicate id in the list makes the grid throw.
                items(state.photos, key = { it.id }) { item ->
                    PhotoTile(item, isMain = item.id == state.mainPhotoId) {
                        myPhotoStore.accept(MyPhotoStore.Intent.SetMainPhoto(item.id))
                    }
                }
                // Always the last cell, after every photo, even when the list is empty.
                item {
                    // aspectRatio 0.75 is width over height, so a cell 120 dp wide is 160 dp tall,
                    // the same shape as a photo tile.
                    Box(Modifier.padding(4.dp).aspectRatio(0.75f)) {
                        ComposableSingletonsMyPhotoScreen.photoOverlayLambda {
                            uploadMediaStore.accept(UploadMediaStore.Intent.ShowSelector)
                        }
                        Text(
                            stringResource(R.string.my_photos_add),
                            Modifier.align(Alignment.BottomCenter).padding(8.dp),
                            color = Color.White,
                        )
                    }
                }
            }
        }
        // Tapping outside sends HideSelector. The two buttons send the gallery and camera intents;
        // whether the dialog then closes depends on the store's state.
        if (uploadState.isSelectorVisible) {
            AlertDialog(
                onDismissRequest = { uploadMediaStore.accept(UploadMediaStore.Intent.HideSelector) },
                title = { Text(stringResource(R.string.my_photos_add)) },
                confirmButton = {
                    TextButton(onClick = { uploadMediaStore.accept(UploadMediaStore.Intent.SelectPhotoFromGallery) }) {
                        Text(stringResource(R.string.my_photos_from_gallery))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { uploadMediaStore.accept(UploadMediaStore.Intent.TakePhoto) }) {
                        Text(stringResource(R.string.my_photos_take_photo))
                    }
                },
            )
        }
    }
}

/**
 * Draws one photo with a status bar across its bottom; the bar can be tapped only when the photo
 * can be made main.
 */
@Composable
private fun PhotoTile(item: MediaItem, isMain: Boolean, makeMain: () -> Unit) {
    Box(Modifier.padding(4.dp).aspectRatio(0.75f).background(Color.DarkGray)) {
        (item.type as? MediaType.Photo)?.let { SilentCachedImage(Modifier.fillMaxSize(), url = it.originalUri) }
        val status = item.status
        // The order of the branches decides the text: upload states first, then main, then not
        // approved. A main photo that is still Processing shows the processing text, and an
        // Approved photo that is not main shows the make-main text.
        val text = when {
            // progress fills the string's argument, so Loading(40) shows 40.
            status is MediaStatus.Loading -> stringResource(R.string.my_photos_uploading, status.progress)
            status is MediaStatus.Processing -> stringResource(R.string.my_photos_processing)
            status is MediaStatus.Error -> stringResource(R.string.my_photos_not_uploaded, status.message)
            isMain -> stringResource(R.string.my_photos_main)
            status is MediaStatus.NotApproved -> stringResource(R.string.my_photos_not_approved)
            else -> stringResource(R.string.my_photos_make_main)
        }
        // Only a non-main Approved or NotApproved photo can be made main, so a NotApproved photo
        // shows its not-approved text yet still responds to a tap.
        val canMakeMain = !isMain && (status is MediaStatus.Approved || status is MediaStatus.NotApproved)
        Text(
            text,
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color.Black.copy(alpha = 0.5f))
                .then(if (canMakeMain) Modifier.clickableArea(makeMain) else Modifier).padding(6.dp),
            color = MaterialTheme.colors.textPrimary,
        )
    }
}
