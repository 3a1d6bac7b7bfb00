/*
 * Draws the member's own profile in Compose from the profile flow of a MyProfileDataSource found
 * through Koin, and sends each row's click to a place: global routing, the Cicerone router, a
 * dialog, or one of three screens drawn in place of the rows. Two pieces of screen state, the open
 * section and whether the bold dialog shows, live in rememberSaveable, so they survive recreation.
 * The start flag goes in through newInstance's arguments and is read back on each use by the
 * startFlag getter. Incognito makes onCreate show the invisible-member dialog, and Bold makes the
 * first composition start with the bold dialog open.
 */
package com.bratevan.net.ui.fragments.main

import android.os.Bundle
import androidx.core.os.bundleOf
import com.bratevan.net.ui.fragments.main.invisiblememberdialog.InvisibleMemberDialogFragment_
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import belrevia.core.resources.textPrimary
import com.bratevan.net.presentation.main.Screens
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.impl.ComposeViewFragment
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_impl.presentation.edit_property.EditPropertyItem
import belrevia.feature.my_profile_impl.presentation.international.name_international.NameInternationalScreen
import belrevia.feature.my_profile_impl.presentation.international.agreed_languages.AgreedLanguagesScreen
import belrevia.feature.my_profile_impl.presentation.international.speak_languages.SpeakLanguagesScreen
import gayfriendly.gay.dating.app.R
import org.koin.compose.getKoin

/**
 * The member's own profile: the balance, the ways to the member's photos and phone
 * verification, and the profile's property rows, each edited in its own editor and saved at the
 * server. A promo opens it with the paid option to start with.
 */
class MyProfileFragment : ComposeViewFragment() {

    /** A screen of my profile's own that opens over its rows. */
    private enum class Section { NameInternational, AgreedLanguages, SpeakLanguages }

    /** The paid option a promo opens my profile at. */
    enum class StartFlag { Incognito, Bold, Bounce }

    /** Opened for invisibility, my profile offers the invisible-member dialog at once. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a first creation. After recreation savedInstanceState is non-null and
        // the child fragment manager brings back a dialog already shown, so this check keeps a
        // second copy from stacking up.
        if (savedInstanceState == null && startFlag == StartFlag.Incognito) {
            InvisibleMemberDialogFragment_.FragmentBuilder_().build().show(childFragmentManager, null)
        }
    }

    /**
     * Read from the arguments on every access. It yields null when there are no arguments, the key
     * is absent, newInstance got null, or the stored value isn't a StartFlag (the as? cast).
     */
    private val startFlag: StartFlag?
        get() = arguments?.getSerializable(KEY_START_FLAG) as? StartFlag

    @Composable
    override fun composeContent() {
        val koin = getKoin()
        val myProfileDataSource = koin.get<MyProfileDataSource>()
        val globalRouting = koin.get<GlobalRouting>()
        // Starts as null, so until the flow's first emission the coins row and the property rows
        // are left out and only the title and buttons show.
        val myProfile by myProfileDataSource.myProfileFlow().collectAsState(null)
        // A promo's paid option opens at once, the first time the screen shows.
        var isBoldShown by rememberSaveable { mutableStateOf(startFlag == StartFlag.Bold) }
        // The international screens open over the profile's rows, each closing back to them.
        var section by rememberSaveable { mutableStateOf<Section?>(null) }
        // An open section replaces the whole screen: the early return skips the Column and the
        // bold dialog below. Example: with isBoldShown true and section set to AgreedLanguages,
        // only the languages screen is drawn. Its close button sets section to null, and the next
        // composition shows the rows with the bold dialog on top again.
        when (section) {
            Section.NameInternational -> return NameInternationalScreen(onClickCloseButton = { section = null })
            Section.AgreedLanguages -> return AgreedLanguagesScreen(onClickCloseButton = { section = null })
            Section.SpeakLanguages -> return SpeakLanguagesScreen(onClickCloseButton = { section = null })
            null -> Unit
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .verticalScroll(rememberScrollState())
        ) {
            SectionText(stringResource(R.string.my_profile_title))
            // Shown only once the profile is loaded and its coins are non-null; the value fills
            // the string resource's format argument.
            myProfile?.coins?.let { SectionText(stringResource(R.string.my_profile_coins, it)) }
            SectionButton(stringResource(R.string.my_profile_photos)) { globalRouting.openUploadPhoto() }
            // Works only when the routing that Koin gave is an AppGlobalRouting. With any other
            // implementation the cast yields null and the click does nothing.
            SectionButton(stringResource(R.string.my_profile_phone)) {
                (globalRouting as? com.bratevan.net.di.AppGlobalRouting)?.openPhoneVerification()
            }
            SectionButton(stringResource(R.string.my_profile_bold)) { isBoldShown = true }
            SectionButton(stringResource(R.string.my_profile_name_international)) { section = Section.NameInternational }
            SectionButton(stringResource(R.string.my_profile_agreed_languages)) { section = Section.AgreedLanguages }
            SectionButton(stringResource(R.string.my_profile_speak_languages)) { section = Section.SpeakLanguages }
            // The router is looked up from Koin at click time, not during composition.
            SectionButton(stringResource(R.string.my_profile_about_member)) { koin.get<Cicerone<Router>>().router.navigateTo(Screens.aboutMember()) }
            // orEmpty turns a null profile or a null property list into no rows; each row gets
            // only its property's id.
            myProfile?.properties.orEmpty().forEach { property ->
                EditPropertyItem(Modifier, property.id)
            }
        }
        // Drawn after the Column so it sits over the rows. Dismissing clears the saved flag, so
        // the dialog stays closed after recreation.
        if (isBoldShown) BoldMemberDialog(onDismiss = { isBoldShown = false })
    }

    @Composable
    private fun SectionText(text: String) {
        Text(text, color = MaterialTheme.colors.textPrimary, modifier = Modifier.padding(15.dp))
    }

    /**
     * clickable comes before padding, so the press area and ripple span the full width including
     * the 15 dp padding, not only the text.
     */
    @Composable
    private fun SectionButton(text: String, onClick: () -> Unit) {
        Text(
            text,
            color = MaterialTheme.colors.textPrimary,
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(15.dp),
        )
    }

    companion object {
        /**
         * The one key that newInstance writes and the startFlag getter reads.
         */
        private const val KEY_START_FLAG = "start_flag"

        /**
         * bundleOf stores the enum as a Serializable, or a null value for null, which startFlag
         * reads back as no flag.
         */
        fun newInstance(startFlag: StartFlag?): MyProfileFragment = MyProfileFragment().apply {
            arguments = bundleOf(KEY_START_FLAG to startFlag)
        }
    }
}
