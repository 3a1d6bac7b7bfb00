/*
 * Reports each purchase to two analytics services, AppsFlyer and Firebase Analytics, from one
 * call. Each purchase method adds the app mode from persistent preferences and the city, region
 * and country from the current profile to the caller's purchase fields. It then writes the same
 * values twice: into an AppsFlyer map with af_ keys and into a Firebase Bundle with plain keys.
 * The AppsFlyer event is sent first, then the Firebase one. The secondary constructor pulls its
 * dependencies from the global Koin container, so Koin must be started before it runs.
 */
package belrevia.feature.event_logging.impl.data

import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

import belrevia.core.app_preferences.api.domain.PersistentAppPreferencesDataSource
import belrevia.feature.event_logging.api.domain.EventTrackerDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import org.koin.core.context.GlobalContext

class EventTrackerDataSourceImpl(
    private val context: Context,
    private val myProfileDataSource: MyProfileDataSource,
    private val persistentAppPreferencesDataSource: PersistentAppPreferencesDataSource
) :
    EventTrackerDataSource {
    /** The profile and preferences are the app's (Koin's) ones. */
    constructor(context: Context) : this(context, GlobalContext.get().get(), GlobalContext.get().get())

    /**
     * Both analytics clients are fetched once, when the object is built; FirebaseAnalytics needs
     * the context, while AppsFlyerLib comes from its shared getInstance().
     */
    private var appsFlyerLib: AppsFlyerLib = AppsFlyerLib.getInstance()
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)


    override fun logPurchase(
        price: String,
        contentType: String,
        contentId: String,
        purchaseOrderId: String,
        currency: String,
        receiptId: String
    ) {
        // Price stays a String and is sent as af_revenue exactly as the caller formatted it, with
        // no parsing. af_param_1 carries the app mode.
        val params: MutableMap<String, Any> =
            hashMapOf<String, Any>(
                "af_revenue" to price,
                "af_content_type" to contentType,
                "af_content_id" to contentId,
                "af_currency" to currency,
                "af_receipt_id" to receiptId,
                "af_param_1" to if (persistentAppPreferencesDataSource.isProductionMode()) {
                    "production"
                } else "developer",
                "af_city" to myProfileDataSource.myProfile().location().city(),
                "af_region" to myProfileDataSource.myProfile().location().region(),
                "af_country" to myProfileDataSource.myProfile().location().country(),
                "af_order_id" to purchaseOrderId
            )

        val bundle = Bundle().apply {
            putString("price", price)
            putString("content_type", contentType)
            putString("item_id", contentId)
            putString("currency", currency)
            putString("transaction_id", receiptId)
            // The mode is read again here rather than reused from the map. When isProductionMode()
            // returns true, both events carry production; when it returns false, both carry
            // developer, unless the preference changes between the two reads.
            putString("application_mode",
                if (persistentAppPreferencesDataSource.isProductionMode()) {
                    "production"
                } else "developer")
            // Each location field calls myProfile() again; the same three values already went into
            // af_city, af_region and af_country above.
            putString("city", myProfileDataSource.myProfile().location().city())
            putString("region", myProfileDataSource.myProfile().location().region())
            putString("country", myProfileDataSource.myProfile().location().country())
            putString("order_id", purchaseOrderId)
        }
        // AppsFlyer is called before Firebase, so an exception thrown here means the Firebase
        // event is never logged.
        appsFlyerLib.logEvent(
            context, "af_purchase",
            params
        )
        // Firebase gets the event as purchase, with receiptId as transaction_id and contentId as
        // item_id.
        firebaseAnalytics.logEvent("purchase", bundle)
    }

    /**
     * Builds and sends the same af_purchase and purchase events, with the same keys and values, as
     * logPurchase, so nothing in either payload marks the call as a duplicate.
     */
    override fun logPurchaseDuplicate(
        price: String,
        contentType: String,
        contentId: String,
        purchaseOrderId: String,
        currency: String,
        receiptId: String
    ) {
        val params: MutableMap<String, Any> =
            hashMapOf<String, Any>(
                "af_revenue" to price,
                "af_content_type" to contentType,
                "af_content_id" to contentId,
                "af_currency" to currency,
                "af_receipt_id" to receiptId,
                "af_param_1" to if (persistentAppPreferencesDataSource.isProductionMode()) {
                    "production"
                } else "developer",
                "af_city" to myProfileDataSource.myProfile().location().city(),
                "af_region" to myProfileDataSource.myProfile().location().region(),
                "af_country" to myProfileDataSource.myProfile().location().country(),
                "af_order_id" to purchaseOrderId
            )

        val bundle = Bundle().apply {
            putString("price", price)
            putString("content_type", contentType)
            putString("item_id", contentId)
            putString("currency", currency)
            putString("transaction_id", receiptId)
            putString("application_mode",
                if (persistentAppPreferencesDataSource.isProductionMode()) {
                    "production"
                } else "developer")
            putString("city", myProfileDataSource.myProfile().location().city())
            putString("region", myProfileDataSource.myProfile().location().region())
            putString("country", myProfileDataSource.myProfile().location().country())
            putString("order_id", purchaseOrderId)
        }
        appsFlyerLib.logEvent(
            context, "af_purchase",
            params
        )
        firebaseAnalytics.logEvent("purchase", bundle)
    }

}
