package belrevia.core.app_variants.impl.data

import android.content.Context
import android.content.pm.ApplicationInfo
import belrevia.core.app_variants.api.domain.BuildConfigDataSource

/**
 * The build's variant: a build that is not debuggable is the release one. The host is the default
 * API host that NetworkHostDataStore falls back to.
 */
class BuildConfigDataSourceImpl(private val context: Context) : BuildConfigDataSource {
    override fun getHost() = "api.service.example"

    override fun isRelease() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0
}
