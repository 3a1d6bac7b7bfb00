/*
 * Single activity hosting a drawer, a bottom navigation bar, a ComposeView and a fragment
 * container driven by a Cicerone navigator. onCreate installs the splash screen, builds the MVI
 * view, runs MainUIInjector and wires the views; user-facing decisions go out as events through
 * mviView.dispatch. The navigator is attached only between onResume and onPause, and backStackFlow
 * is collected only while resumed, each fragment it emits being handed to FragmentCollector.
 * Global teardown of ads, services and the store component happens only when the activity is
 * really finishing.
 */
package com.bratevan.net.impl.presentation

import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.arkivanov.mvikotlin.core.view.BaseMviView
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.ironsource.mediationsdk.IronSource
import com.bratevan.net.impl.di.MainStoreComponent
import com.bratevan.net.impl.presentation.di.MainUIInjector
import com.bratevan.net.presentation.main.welcome.MainWelcomeFragment

import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.presentation.common.ChainHolder
import belrevia.core.utils.presentation.common.BelreviaActivityBase
import belrevia.feature.advertising.api.domain.models.AdGroupEntity
import belrevia.feature.advertising.impl.presentation.AdvertisingHolder

import gayfriendly.gay.dating.app.R

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AppActivity : BelreviaActivityBase(), ChainHolder,
    InstallReferrerStateListener {

    lateinit var binder: AppBinder
    lateinit var router: Router
    lateinit var globalRouting: GlobalRouting
    lateinit var navigatorHolder: NavigatorHolder
    lateinit var composeView: ComposeView
    lateinit var mviView: BaseMviView<ViewModel, Event>
    lateinit var drawerLayout: DrawerLayout
    lateinit var drawerNavigationView: NavigationView
    lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Set to true in onResume when no fragment is on the back stack yet; shouldKeepSplash reads
     * it.
     */
    var isStartupPending = false
    var installReferrerClient: InstallReferrerClient? = null
    var innerNotificationsServiceConnection: ServiceConnection = InnerNotificationsServiceConnection()
    var popupServiceConnection: ServiceConnection = PopupServiceConnection()

    /**
     * Weak references, so this list does not keep fragments alive; get() on an entry may return
     * null.
     */
    override val backStack = mutableListOf<WeakReference<Fragment>>()
    override val backStackFlow =
        MutableStateFlow<WeakReference<Fragment>?>(null)
    /**
     * drawerLayout is read only when the action runs, so invoking it before onCreate assigns the
     * field throws UninitializedPropertyAccessException.
     */
    override val homeIndicatorClickAction = { drawerLayout.openDrawer(GravityCompat.START) }
    val composeState: MutableState<GlobalScreenController.GlobalComponent?> = mutableStateOf(null)
    val interstitial: MutableState<Boolean?> = mutableStateOf(null)
    val openAppAdvertising: MutableState<AdGroupEntity.Item?> = mutableStateOf(null)
    /**
     * Each transaction dispatches an advertising event before it commits:
     * DisableOpenAppAdvertising when the next fragment is MainWelcomeFragment,
     * EnableOpenAppAdvertising for any other fragment. mviView must already be assigned, which
     * holds because the navigator is attached only in onResume.
     */
    val navigator: Navigator = object : AppNavigator(
        this,
        R.id.container
    ) {
        override fun setupFragmentTransaction(
            screen: FragmentScreen,
            fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment
        ) {
            if (nextFragment is MainWelcomeFragment) {
                mviView.dispatch(Event.DisableOpenAppAdvertising)
            } else {
                mviView.dispatch(Event.EnableOpenAppAdvertising)
            }

            fragmentTransaction
                .setReorderingAllowed(true)
        }
    }

    /**
     * Keeps the splash until startup is pending and a fragment exists. Before the first onResume
     * this gives true (flag false); in onResume with an empty stack it still gives true; once one
     * fragment is added it gives false and the splash goes away.
     */
    private fun shouldKeepSplash() = (isStartupPending && backStack.isNotEmpty()).not()

    fun updateValue(value: Int) {
        valueState().update(value)
    }

    fun lastBackStackEntry(): WeakReference<Fragment>? = backStack.lastOrNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the AndroidX SplashScreen API
        // requires.
        installSplashScreen().setKeepOnScreenCondition { shouldKeepSplash() }

        checkGoogleServices(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)

        val contentView = findViewById<View>(android.R.id.content)
        mviView = AppViewImpl(contentView)

        // Injection runs before the views and init helpers below.
        MainUIInjector.create(this@AppActivity).inject(binder = this@AppActivity)

        drawerLayout = findViewById(R.id.drawer_layout)
        drawerNavigationView = findViewById(R.id.navigation_view)
        bottomNavigationView = findViewById(R.id.bottom_navigation_view)
        composeView = findViewById(R.id.compose_view)

        initCloseDrawer(drawerNavigationView)
        initOpenAppAdvertising()
        initCloseDrawerHandling()
        initBottomNavigation()

        lifecycleScope.launch {
            // Collection restarts on each resume and is cancelled on pause; since backStackFlow is
            // a StateFlow, every restart replays the current top fragment to FragmentCollector.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                backStackFlow.collect(FragmentCollector(this@AppActivity))
            }
        }

        composeView.setContent {
            AppActivityComposables()
        }
    }

    override fun onResume() {
        super.onResume()

        initBackPressedDispatcher()

        // Attached here and removed in onPause, so navigation commands apply only while the
        // activity is resumed.
        navigatorHolder.setNavigator(navigator)

        // An empty back stack means a fresh start, including after recreation, because backStack
        // is a new empty list on every instance. Init then carries the launching intent's
        // notification, app link and widget user id.
        if (backStack.isEmpty()) {
            isStartupPending = true
            mviView.dispatch(
                Event.Init(
                    notificationDataModel = intent.getNotificationData(),
                    deepLinkingDataModel = getAppLinkData(intent, this),
                    userIdFromWidget = intent.getWidgetUserId()
                )
            )
        }

        IronSource.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
        navigatorHolder.removeNavigator()
    }

    override fun onDestroy() {
        // A configuration change also destroys the activity but skips this block, so the shared
        // advertising holder, the services and MainStoreComponent survive it.
        if (isFinishing) {
            AdvertisingHolder.release()
            disconnectServices(this)
            stopServices(this)
            MainStoreComponent.reset()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        runWhenHaveInjector {
            handleInnerNotification(intent)
            // handleInnerNotification always runs. The || short-circuits: handleAppLink runs only
            // if handlePushNotification returned false, and handleWidgetClick only if both
            // returned false.
            onNewIntentHandled(
                handlePushNotification(intent) || handleAppLink(intent) || handleWidgetClick(intent)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The fragment in main_container gets the result first.
        supportFragmentManager.findFragmentById(R.id.main_container)?.run {
            onActivityResult(requestCode, resultCode, data)
        }

        // For request code 1001, the Google services check made in onCreate is repeated.
        if (requestCode == 1001) {
            checkGoogleServices(this)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    // Any exception from reading the referrer is swallowed, so the callback never
                    // fails.
                    handleInstallReferrer()
                } catch (e: Exception) {
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                // API not available on the current Play Store app.
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                // Connection could not be established.
            }
        }
    }

    /**
     * Disconnection is ignored; no reconnect is attempted.
     */
    override fun onInstallReferrerServiceDisconnected() {}

    companion object

}
