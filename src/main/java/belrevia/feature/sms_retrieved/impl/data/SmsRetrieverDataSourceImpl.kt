package belrevia.feature.sms_retrieved.impl.data

import android.content.Context
import belrevia.feature.sms_retrieved.api.domain.SmsRetrieverDataSource
import com.google.android.gms.auth.api.phone.SmsRetriever
import javax.inject.Inject

/**
 * Asks Google Play services to pass on the next SMS meant for this app (for five minutes); on a
 * device without them the request fails and the member types the code.
 */
class SmsRetrieverDataSourceImpl @Inject constructor(
    private val context: Context,
) : SmsRetrieverDataSource {

    override fun startListening() {
        SmsRetriever.getClient(context).startSmsRetriever()
    }
}
