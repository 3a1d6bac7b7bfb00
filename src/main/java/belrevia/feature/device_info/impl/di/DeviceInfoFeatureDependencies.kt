/*
 * The host services that the device-info component's builder requires before build() succeeds: the
 * app Context, the member and member-profile network services, the server-driven app config data
 * source, and the application coroutine scope.
 */
package belrevia.feature.device_info.impl.di

import android.content.Context
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.network.api.member_profile.MemberProfileApiServiceV2
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.server_driven_app_config.api.domain.ServerDrivenAppConfigDataSource
import com.bratevan.module_injector.BaseDependencies

interface DeviceInfoFeatureDependencies : BaseDependencies {
    val context: Context
    val memberApiService: MemberApiService
    val memberProfileApiServiceV2: MemberProfileApiServiceV2
    val serverDrivenAppConfigDataSource: ServerDrivenAppConfigDataSource
    val applicationCoroutineScope: ApplicationCoroutineScope
}
