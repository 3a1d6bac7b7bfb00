/*
 * The app supplies a Context, from which the data source is built.
 */
package belrevia.feature.sms_retrieved.impl.di

import android.content.Context
import com.bratevan.module_injector.BaseDependencies

interface SmsRetrievedFeatureDependencies : BaseDependencies {
    val context: Context
}
