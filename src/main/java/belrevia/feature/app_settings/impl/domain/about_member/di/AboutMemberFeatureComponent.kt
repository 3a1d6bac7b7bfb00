/*
 * Dagger component in the @PerFeature scope, built from one AboutMemberFeatureDependencies
 * instance; it implements that interface too, so it re-exposes those dependencies next to the
 * AboutMemberFeature it provides.
 */
package belrevia.feature.app_settings.impl.domain.about_member.di

import belrevia.core.utils.di.general.PerFeature
import belrevia.feature.app_settings.impl.domain.about_member.AboutMemberFeature

import dagger.Component

@Component(dependencies = [AboutMemberFeatureDependencies::class])
@PerFeature
internal abstract class AboutMemberFeatureComponent : AboutMemberFeatureDependencies {
	abstract val aboutMemberFeature: AboutMemberFeature
}
