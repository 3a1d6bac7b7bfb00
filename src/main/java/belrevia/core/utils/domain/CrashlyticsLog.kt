package belrevia.core.utils.domain

/**
 * The crash reports' log, handed to the features that write to it.
 */
interface CrashlyticsLog
