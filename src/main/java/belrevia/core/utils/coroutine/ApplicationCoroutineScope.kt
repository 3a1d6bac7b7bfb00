package belrevia.core.utils.coroutine

import kotlinx.coroutines.CoroutineScope

/**
 * The scope of the whole application: work launched here outlives the screen that started it.
 */
interface ApplicationCoroutineScope : CoroutineScope
