package belrevia.core.utils

/**
 * The server-tuned constants by name (BuildConfig.CONSTANT_NAMES); none are set in this build.
 */
object ConstantManager {
    @JvmField
    val CONSTANTS: Map<String, Int> = emptyMap()
}
