/*
 * Extension helpers for AppActivity. They wire the navigation drawer, the bottom navigation and
 * back handling to GlobalRouting and the router, and turn AppStore destinations into Cicerone root
 * screens. Other helpers check Play services, pass app-link intents to the view as events, and
 * clear notification data off intents. They also read the install referrer over two calls and
 * track whether two service connections are bound so that only bound ones are unbound.
 */
package com.bratevan.net.impl.presentation

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.MutableState
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import belrevia.feature.advertising.api.domain.models.AdGroupEntity
import com.android.installreferrer.api.InstallReferrerClient
import com.bratevan.net.api.domain.AppStore
import com.bratevan.net.presentation.main.Screens
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.navigation.NavigationView
import gayfriendly.gay.dating.app.R
import io.reactivex.functions.Consumer

/**
 * Offers the Play services fix (request 1001, handled in onActivityResult) when the user can resolve it.
 */
fun checkGoogleServices(activity: Activity) {
    val availability = GoogleApiAvailability.getInstance()
    val code = availability.isGooglePlayServicesAvailable(activity)
    if (code != ConnectionResult.SUCCESS && availability.isUserResolvableError(code)) {
        // getErrorDialog may return null, in which case nothing is shown.
        availability.getErrorDialog(activity, code, 1001)?.show()
    }
}

fun AppActivity.initCloseDrawer(navigationView: NavigationView) {
    navigationView.setNavigationItemSelectedListener {
        // The drawer closes first, and the item counts as selected only if openSection knows its
        // id.
        drawerLayout.closeDrawer(GravityCompat.START)
        openSection(it.itemId)
    }
}

/** The drawer's and the bottom navigation's sections, each opened by its GlobalRouting member. */
fun AppActivity.openSection(itemId: Int): Boolean {
    // Returning false leaves an unknown item unselected in both the drawer and the bottom bar.
    when (itemId) {
        R.id.section_search -> globalRouting.openSearch()
        R.id.section_sympathies -> globalRouting.openSympathies()
        R.id.section_messages -> globalRouting.openMessages()
        R.id.section_my_profile -> globalRouting.openMyProfile()
        R.id.section_daily_rewards -> globalRouting.openDailyRewards()
        R.id.section_guests -> globalRouting.openGuests()
        R.id.section_help -> globalRouting.openHelp()
        R.id.section_settings -> globalRouting.openSettings()
        else -> return false
    }
    return true
}

/**
 * Back closes an open drawer first; the callback is on only while the drawer is open.
 */
fun AppActivity.initCloseDrawerHandling() {
    // The callback starts disabled and is tied to the activity's lifecycle, so while the drawer is
    // closed it never takes the back press.
    val callback = onBackPressedDispatcher.addCallback(this, enabled = false) {
        drawerLayout.closeDrawer(GravityCompat.START)
    }
    drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
        // The drawer listener turns the callback on as the drawer opens and off as it closes.
        override fun onDrawerOpened(drawerView: android.view.View) { callback.isEnabled = true }
        override fun onDrawerClosed(drawerView: android.view.View) { callback.isEnabled = false }
    })
}

fun AppActivity.initBottomNavigation() {
    // The bar stays hidden until updateActivity receives a model with navigation enabled.
    bottomNavigationView.isVisible = false
    bottomNavigationView.setOnItemSelectedListener { openSection(it.itemId) }
}

/**
 * Back goes through the router, so Cicerone pops its own screen stack.
 */
fun AppActivity.initBackPressedDispatcher() {
    // This callback is always enabled while the activity's lifecycle allows it.
    onBackPressedDispatcher.addCallback(this) { router.exit() }
}

fun AppActivity.updateActivity(model: ActivityModel) {
    // With navigation disabled, the bar hides and the drawer is locked closed, so a swipe can't
    // open it either.
    bottomNavigationView.isVisible = model.isNavigationEnabled
    drawerLayout.setDrawerLockMode(
        if (model.isNavigationEnabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
    )
}

/** The count also badges the navigation's messages. */
fun AppActivity.updateCount(count: Int) {
    updateValue(count)
    // getOrCreateBadge creates the badge on its first call. For example, 3 shows "3" and 0 hides
    // the badge.
    bottomNavigationView.getOrCreateBadge(R.id.section_messages).apply {
        number = count
        isVisible = count > 0
    }
}

/**
 * This and the next two properties all cast mviView to AppViewImpl, throwing ClassCastException if
 * it is another view type.
 */
fun AppActivity.valueState(): AppViewImpl = mviView as AppViewImpl

val AppActivity.view: AppViewImpl
    get() = mviView as AppViewImpl

val AppActivity.eventBus: AppViewImpl
    get() = mviView as AppViewImpl

/**
 * Each accepted event goes straight to mviView.dispatch.
 */
fun AppActivity.eventsConsumer(): Consumer<Event> = Consumer { mviView.dispatch(it) }

/**
 * This is the parent of the container view, not the container itself.
 */
val AppActivity.fragmentContainer: ViewGroup
    get() = findViewById<ViewGroup>(R.id.container).parent as ViewGroup

fun AppActivity.openAppAdvertisingState(): MutableState<AdGroupEntity.Item?> = openAppAdvertising

/**
 * An app link is a VIEW intent with a URI.
 */
fun getAppLinkData(intent: Intent?, context: Context): Uri? =
    intent?.takeIf { it.action == Intent.ACTION_VIEW }?.data

/**
 * Returns true only for a VIEW intent with data, after sending an AppLinkHandle event with that
 * URI.
 */
fun AppActivity.handleAppLink(intent: Intent?): Boolean =
    getAppLinkData(intent, this)?.let {
        eventsConsumer().accept(Event.AppLinkHandle(it))
        true
    } ?: false

/**
 * The inner notification an intent carries is shown once: the extra is removed after reading.
 */
fun AppActivity.handleInnerNotification(intent: Intent?) {
    showInnerNotification(intent)
    // Once the extra is removed, a later read of the same intent can't show the notification
    // again.
    intent?.removeExtra("inner_notification")
}

fun AppActivity.onNewIntentHandled(isHandled: Boolean) {
    // The copy keeps the action and data but drops every extra.
    if (isHandled) intent = Intent(intent).apply { replaceExtras(null as android.os.Bundle?) }
}

fun AppActivity.runWhenHaveInjector(block: () -> Unit) {
    // Reading the lateinit binder throws while it is unset, so block runs only after it has been
    // assigned.
    val injected = try { binder; true } catch (e: UninitializedPropertyAccessException) { false }
    if (injected) block()
}

fun AppActivity.handleInstallReferrer() {
    // The first call creates the client and starts connecting with the activity as listener. A
    // later call reads the referrer and ends the connection once the client is ready. A call while
    // it isn't ready does nothing.
    val client = installReferrerClient
    if (client == null) {
        installReferrerClient = InstallReferrerClient.newBuilder(this).build().also { it.startConnection(this) }
    } else if (client.isReady) {
        client.installReferrer.installReferrer
        client.endConnection()
    }
}

fun AppActivity.navigate(destination: AppStore.Destination) {
    // newRootScreen clears the stack down to this one screen.
    router.newRootScreen(Screens.of(destination))
}

fun AppActivity.navigateChain(chain: List<AppStore.Destination>) {
    // The first destination becomes the root and the rest stack above it. For example,
    // [SearchMembers, Chat(id)] leaves Chat on top with the search beneath.
    router.newRootChain(*chain.map { Screens.of(it) }.toTypedArray())
}

fun AppActivity.navigateToRoot() {
    router.newRootScreen(Screens.auth())
}

class InnerNotificationsServiceConnection : ServiceConnection {
    /**
     * isBound follows the connect and disconnect callbacks, and disconnectServices reads it before
     * unbinding.
     */
    var isBound = false
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) { isBound = true }
    override fun onServiceDisconnected(name: ComponentName?) { isBound = false }
}

class PopupServiceConnection : ServiceConnection {
    var isBound = false
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) { isBound = true }
    override fun onServiceDisconnected(name: ComponentName?) { isBound = false }
}

/**
 * Unbinds only the connections that are bound; unbinding an unbound one throws.
 */
fun disconnectServices(context: Context) {
    // A context that isn't AppActivity does nothing. isBound is set false by hand because
    // onServiceDisconnected isn't called on unbindService.
    val activity = context as? AppActivity ?: return
    (activity.innerNotificationsServiceConnection as? InnerNotificationsServiceConnection)
        ?.takeIf { it.isBound }?.let { activity.unbindService(it); it.isBound = false }
    (activity.popupServiceConnection as? PopupServiceConnection)
        ?.takeIf { it.isBound }?.let { activity.unbindService(it); it.isBound = false }
}

/** The long poll of the inner notifications stops with the finishing activity. */
fun stopServices(context: Context) = switchInnerNotifications(false)
