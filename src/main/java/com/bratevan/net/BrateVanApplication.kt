package com.bratevan.net

import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import android.app.Application
import android.util.Log
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.core.network.api.common.Gender
import belrevia.core.utils.domain.models.Gender as DomainGender
import belrevia.core.utils.domain.models.my_profile.User
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import com.bratevan.net.data.main.common.SubscriptionButtonDynamicTitleDataSource
import com.bratevan.net.data.main.common.TrialPopupDataSource
import com.bratevan.net.utils.command.UserCommand
import com.bratevan.net.utils.command.UserCommand_
import belrevia.feature.app_events.api.news.LogoutEvent
import belrevia.feature.app_events.api.news.UpdatedMyProfileDataNews
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import belrevia.feature.app_events.api.news.LoginEvent
import com.bratevan.net.di.appscope.component.AppComponentHolder
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.utils.InteropLegacyApplication
import belrevia.core.utils.database.AppDatabase
import belrevia.feature.advertising.impl.initializeAppLovin
import com.bratevan.net.di.appscope.module.module as databaseModule
import belrevia.core.utils.database.restlogging.JustRestRequestsDao
import belrevia.core.utils.di.general.ComponentDependenciesProvider
import belrevia.core.utils.di.general.ComponentManager
import belrevia.core.utils.di.general.HasComponentDependencies
import belrevia.feature.activity_manager.impl.ActivityLifecycleProcessingImpl
import belrevia.feature.daily_reward.impl.di.dailyRewardModule
import belrevia.feature.inapp_billing.impl.di.inAppBillingModule
import belrevia.feature.get_abonement.impl.di.getAbonementModule
import belrevia.feature.popups.impl.di.popupsModule
import com.bratevan.net.di.appscope.module.popupsDependenciesModule
import belrevia.feature.location.impl.data.LocationDataSourceImpl
import belrevia.feature.my_profile_impl.di.myProfileModule
import belrevia.feature.search_criteria.impl.di.searchCriteriaModule
import belrevia.feature.search_members.impl.di.searchMembersModule
import com.bratevan.module_injector.BaseDependencies
import com.bratevan.net.di.appModule
import com.bratevan.net.di.appscope.component.AppComponent
import com.bratevan.net.di.appscope.component.DaggerAppComponent
import com.bratevan.net.di.coreModule
import com.facebook.common.memory.MemoryTrimType
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * The program's start: Koin first (the Dagger providers read Koin's singletons), then the Dagger
 * app graph, which takes the one Cicerone from Koin, and Fresco with the app's memory-trim registry.
 */
open class BrateVanApplication : Application(), InteropLegacyApplication, HasComponentDependencies, Configuration.Provider {

    private lateinit var contextHolder: ContextHolder
    private lateinit var appComponent: AppComponent

    /** The feature-scoped components (complaint, chat...) are built over the app graph. */
    val componentManager = ComponentManager { appComponent }
    private val memoryTrimmableRegistry = CustomFrescoMemoryTrimmableRegistry()

    override fun onCreate() {
        super.onCreate()
        instance = this
        contextHolder = ContextHolder(this)
        // The app's screens are drawn in the dark palette (ComposeViewFragment's BelreviaTheme(true)),
        // so the window and the screens that follow the system theme are dark too.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        startKoin {
            androidContext(this@BrateVanApplication)
            modules(
                coreModule, appModule, myProfileModule, searchMembersModule, searchCriteriaModule,
                inAppBillingModule, dailyRewardModule, getAbonementModule, popupsModule, popupsDependenciesModule,
                databaseModule
            )
        }
        registerActivityLifecycleCallbacks(GlobalContext.get().get<ActivityLifecycleProcessingImpl>())
        // The ad SDK starts with the app; a debug build logs verbosely and opens the mediation debugger.
        initializeAppLovin(!GlobalContext.get().get<BuildConfigDataSource>().isRelease())
        appComponent = DaggerAppComponent.builder().context(this).build()
        mirrorMyProfileToUserCommand()
        // The widgets' repositories listen for sign-in, sign-out and filter or favourites changes from the start.
        appComponent.belreviaWorkerFactory()
        Fresco.initialize(
            this,
            ImagePipelineConfig.newBuilder(this).setMemoryTrimmableRegistry(memoryTrimmableRegistry).build()
        )
    }

    /** WorkManager makes the app's workers through the app graph's factory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(appComponent.belreviaWorkerFactory()).build()

    /** Fresco's caches give memory back when the system asks the app to. */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        memoryTrimmableRegistry.trimAll(
            when {
                level >= TRIM_MEMORY_COMPLETE -> MemoryTrimType.OnSystemLowMemoryWhileAppInBackground
                level >= TRIM_MEMORY_BACKGROUND -> MemoryTrimType.OnAppBackgrounded
                else -> MemoryTrimType.OnSystemLowMemoryWhileAppInForeground
            }
        )
    }

    /** The features' dependencies, as the Dagger app graph maps them by their interface. */
    override val componentDependenciesProvider: ComponentDependenciesProvider by lazy {
        val dependencies = appComponent.componentDependencies()
        object : ComponentDependenciesProvider {
            override fun getDependencies(type: Class<out BaseDependencies>): BaseDependencies = dependencies.getValue(type)
        }
    }

    fun getContextHolder(): ContextHolder = contextHolder

    fun getGlobalNewsDataSource(): GlobalNewsDataSource = GlobalContext.get().get()

    val subscriptionButtonDynamicTitleDataSource = SubscriptionButtonDynamicTitleDataSource()

    val trialPopupDataSource = TrialPopupDataSource()

    /**
     * The legacy member store follows the session's profile: on each save of it, the member and the
     * coins the server sent last; none after a sign-out. (It listens to the news, so the profile's
     * source still comes up with the session, not with the Application.)
     */
    private fun mirrorMyProfileToUserCommand() {
        val userCommand = getUserCommand()
        userCommand.initialize()
        getGlobalNewsDataSource().observeNews().onEach { news ->
            val profile = if (news is UpdatedMyProfileDataNews) GlobalContext.get().get<MyProfileDataSource>().myProfileFlow().first() else null
            when {
                news == LogoutEvent -> if (userCommand.user != null) userCommand.clearUser(false)
                profile == null -> Unit
                userCommand.user?.memberId == profile.memberId -> profile.coins?.let { if (it != userCommand.balance) userCommand.setBalance(it) }
                else -> userCommand.setUserAndResetLifecycle(
                    User(
                        memberId = profile.memberId, name = profile.name, email = profile.email,
                        gender = Gender(id = if (profile.gender == DomainGender.Male) 1 else 2), balance = profile.coins ?: 0,
                    ),
                    "myProfileFlow",
                )
            }
        }.launchIn(GlobalContext.get().get<ApplicationCoroutineScope>())
    }

    /** The app graph, as the legacy modules reach it. */
    fun getComponentHolder(): AppComponentHolder = AppComponentHolder { appComponent }

    fun getContextProvider(): ContextHolder = contextHolder

    /** The REST request log of the app database; only debug builds write to it. */
    override fun getRestRequestsDao(): JustRestRequestsDao = GlobalContext.get().get<AppDatabase>().getJustRestRequestsDao()

    override fun locationDataSource(): Any = LocationDataSourceImpl(this)

    companion object {
        private lateinit var instance: BrateVanApplication

        @JvmStatic
        fun get(): BrateVanApplication = instance

        @JvmStatic
        fun getInstance(): BrateVanApplication = instance

        @JvmStatic
        fun getAppComponent(): AppComponent = instance.appComponent

        /** The legacy member store (AndroidAnnotations' singleton bean). */
        @JvmStatic
        fun getUserCommand(): UserCommand = UserCommand_.getInstance(instance)

        /** The member the legacy store holds (null signed out). */
        @JvmStatic
        fun getCurrentUser(): User? = getUserCommand().user

        /** The legacy screens' debug trace, to the Android log. */
        @JvmStatic
        fun logData(tag: String, data: String?) {
            Log.d(tag, data.orEmpty())
        }

        /** An error the legacy code reports; the crash log is the Android log here. */
        @JvmStatic
        fun reportError(message: String, isNonFatal: Boolean) {
            Log.e("BrateVanApplication", message)
        }

        private val componentsManager = com.bratevan.net.di.ComponentsManager()

        /** The legacy screens' components (about app). */
        @JvmStatic
        fun getComponentsManager(): com.bratevan.net.di.ComponentsManager = componentsManager

        /** The signed-in member's session id ("" signed out), which media URLs carry. */
        @JvmStatic
        fun getToken(): String = GlobalContext.get().get<MyProfileDataSource>().getMyProfile().sid.orEmpty()

        /** The session flag: false ends the session (as after a deleted profile), true starts it. */
        @JvmStatic
        fun setApplicationFlag(isAuthorized: Boolean) {
            GlobalContext.get().get<GlobalNewsDataSource>().sendNews(if (isAuthorized) LoginEvent else LogoutEvent)
        }

        /** The API version the app speaks (its build version). */
        @JvmStatic
        fun getApiVersion(): String = "1.79"
    }
}
