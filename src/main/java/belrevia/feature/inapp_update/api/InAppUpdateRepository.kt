package belrevia.feature.inapp_update.api

/**
 * Play's in-app update flow as the main feature receives it; no caller reads a member yet.
 */
interface InAppUpdateRepository
