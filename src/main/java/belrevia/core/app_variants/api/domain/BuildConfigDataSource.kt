package belrevia.core.app_variants.api.domain

/**
 * The build's own values (API host, build type) for modules that have no BuildConfig of the app.
 */
interface BuildConfigDataSource {

    fun getHost(): String

    fun isRelease(): Boolean
}
