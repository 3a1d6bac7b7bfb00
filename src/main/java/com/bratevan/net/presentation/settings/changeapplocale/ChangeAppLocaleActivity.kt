package com.bratevan.net.presentation.settings.changeapplocale

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * Change the app's language: the languages the app offers, each in itself; the one picked becomes
 * the app's locale, and AppCompat re-creates the app's activities in it.
 */
class ChangeAppLocaleActivity : AppCompatActivity() {
    private val languages = listOf("en", "de", "fr", "es", "ru")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            languages.map { Locale(it).let { locale -> locale.getDisplayLanguage(locale) } })
        list.setOnItemClickListener { _, _, position, _ ->
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languages[position]))
            finish()
        }
        setContentView(list)
    }
}
