/*
 * Shows the settings as a list of categories and answers the settings presenter as its
 * SettingsView. The views and the presenter arrive in public fields set from outside the class.
 * initViews then wires the list, checks the location permission and asks the presenter to load.
 * showBlocks fills the adapter with what it receives plus two local entries, and a tap on a row
 * goes to the presenter's openCategory. The view's openCategory picks by the item what opens: the
 * default category dialog, the about-app screen or the ratings dialog. handleActivityResult
 * repeats the permission check and the load.
 */
package com.bratevan.net.ui.fragments.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import belrevia.core.utils.presentation.adapters.ViewHolderWrapperBase
import belrevia.core.utils.presentation.common.CustomToolbarView
import belrevia.core.utils.presentation.common.MvpAppCompatFragment
import belrevia.core.utils.presentation.common.recyclerview.StartEndFullDividerItemDecoration
import belrevia.core.utils.rest.models.setting.SettingCategoryModel
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.adapters.SettingsCategoryAdapter
import com.bratevan.net.mvp.presenters.SettingsPresenter
import com.bratevan.net.mvp.views.SettingsView
import com.bratevan.net.presentation.settings.about.AboutAppActivity_
import com.bratevan.net.ui.fragments.settings.RatingsDialogFragment_
import com.bratevan.net.ui.fragments.settings.SettingsDefaultDialogFragment_
import gayfriendly.gay.dating.app.R
import org.parceler.Parcels
import org.koin.core.context.GlobalContext

/**
 * The settings screen (GlobalRouting.openSettings; SettingsFragment_ binds its views): the
 * categories of the member's settings from the server, each opening its dialog, then the app's own
 * entries (about app, rate the app). A bar offers the location permission while it is off.
 */
open class SettingsFragment : MvpAppCompatFragment(), SettingsView {
    @JvmField var toolbar: CustomToolbarView? = null
    @JvmField var geolocationLayout: LinearLayout? = null
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var categoryAdapter: SettingsCategoryAdapter? = null
    /**
     * The presenters binder's bind assigns this field, so it is null until then and each use goes
     * through ?.
     */
    @JvmField var presenter: SettingsPresenter? = null

    /** The presenter the category dialogs share (SettingsFragment$$PresentersBinder). */
    fun providePresenter(): SettingsPresenter {
        val appComponent = BrateVanApplication.getAppComponent()
        // Each call builds a new presenter. Its first argument is resolved from Koin by the type
        // the constructor asks for; the other two come from the application's component.
        return SettingsPresenter(
            GlobalContext.get().get(),
            appComponent.globalNewsDataSource(),
            appComponent.schedulersProvider(),
        )
    }

    /**
     * Order matters here: the adapter is attached before its click listener, and the load is asked
     * for last, once the list can show what arrives.
     */
    open fun initViews() {
        toolbar?.setTitle(R.string.settings_title)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.addItemDecoration(StartEndFullDividerItemDecoration(requireContext()))
        recyclerView?.adapter = categoryAdapter
        categoryAdapter?.setClickListener(object : ViewHolderWrapperBase.ClickListener {
            override fun onItemClick(position: Int, itemView: View) {
                // The listener is only registered when categoryAdapter was non-null, so the !!
                // holds while the field keeps that adapter.
                presenter?.openCategory(categoryAdapter!!.getItem(position))
            }
        })
        showGeolocation()
        presenter?.loadSettings()
    }

    /** Back from the app's system settings or from about app: the permission and the settings again. */
    open fun handleActivityResult() {
        showGeolocation()
        presenter?.loadSettings()
    }

    open fun onEnableGeolocationClick() {
        // Opens this app's page in the system settings, where the member can grant location.
        // Request code 1 is the same one the about-app screen uses.
        startActivityForResult(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)),
            1
        )
    }

    private fun showGeolocation() {
        // Only fine location counts: a member who granted just coarse location still sees the bar.
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        geolocationLayout?.visibility = if (granted) View.GONE else View.VISIBLE
    }

    /**
     * A null list yields just the two app entries. Otherwise the server's categories come first,
     * and the two app entries are appended at the end, built with a null second argument.
     */
    override fun showBlocks(blocks: MutableList<Any?>?) {
        @Suppress("UNCHECKED_CAST")
        categoryAdapter?.setItems(
            (blocks.orEmpty() as List<SettingCategoryModel>) + listOf(
                SettingCategoryModel(R.string.setting_category_app_info, null),
                SettingCategoryModel(R.string.setting_category_rate_app, null),
            )
        )
    }

    override fun openCategory(item: SettingCategoryModel) {
        // Checked in order. Any item with a blockId opens the default dialog, which gets the item
        // wrapped by Parceler under "settingCategoryModel". Only items without a blockId are
        // matched by categoryId against the two app entries, and an item that matches none opens
        // nothing.
        when {
            item.blockId != null -> SettingsDefaultDialogFragment_.FragmentBuilder_()
                .arg("settingCategoryModel", Parcels.wrap(item)).build()
                .show(childFragmentManager, "SettingsDefaultDialogFragment")
            item.categoryId == R.string.setting_category_app_info ->
                AboutAppActivity_.createIntentBuilder(this).startForResult(1)
            item.categoryId == R.string.setting_category_rate_app ->
                RatingsDialogFragment_.builder().build().show(childFragmentManager, "RatingsDialogFragment")
        }
    }

    override fun showError(message: String?) {}
    override fun onAccountDeleted() {}
    override fun onSettingSwitched(view: View?, isPaGlobal: Boolean) {}
    override fun onLogout() {}
    override fun showProgress() {}
    override fun hideProgress() {}
    override fun onSettingSaved() {}
    override fun onSettingSaveError() {}
    override fun showMessage(data: String?) {}
    override fun onSettingsLoaded(data: MutableList<Any?>?) {}
}
