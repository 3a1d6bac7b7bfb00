package belrevia.feature.device_info.impl.di

import belrevia.feature.device_info.api.domain.DeviceInfoRepository
import dagger.Module
import dagger.Provides

@Module
class DeviceInfoFeatureModule {
    /** The repository's members come with the callers that read them; none does yet. */
    @Provides
    fun provideDeviceInfoRepository(): DeviceInfoRepository = object : DeviceInfoRepository {}
}
