package com.bratevan.net.ui.activities.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import belrevia.core.utils.rest.models.setting.SettingCategoryModel
import org.parceler.Parcels

/**
 * The pages about app opens for the developer options and for a checkbox list (units, start
 * screen): the page's title; their settings are not written yet.
 */
open class SettingsPageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val model = intent.getParcelableExtra<android.os.Parcelable>("settingCategoryModel")
            ?.let { Parcels.unwrap<SettingCategoryModel>(it) }
        title = intent.getStringExtra("title") ?: model?.let { getString(it.categoryId) }
        setContentView(TextView(this).apply { text = title })
    }
}

/** The checkbox list of one setting (units, start screen). */
open class SettingsCheckboxActivity : SettingsPageActivity()

/** The developer options. */
open class SettingsDeveloperActivity : SettingsPageActivity()
