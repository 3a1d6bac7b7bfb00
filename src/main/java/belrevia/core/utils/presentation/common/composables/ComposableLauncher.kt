package belrevia.core.utils.presentation.common.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Lets a click start what a composable does on request (open the image picker, ask for the
 * location): [launch] emits one event into [flow], which that composable collects.
 */
class ComposableLauncher {

    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val flow: Flow<Unit> get() = events

    fun launch() {
        events.tryEmit(Unit)
    }
}

/**
 * A launcher kept across recompositions.
 */
@Composable
fun rememberLauncherState(): MutableState<ComposableLauncher> = remember { mutableStateOf(ComposableLauncher()) }
