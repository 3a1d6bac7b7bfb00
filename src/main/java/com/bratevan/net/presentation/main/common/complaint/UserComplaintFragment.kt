package com.bratevan.net.presentation.main.common.complaint

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import belrevia.core.utils.domain.models.Gender

/**
 * The complaint about a member, opened with what its header shows. Its content comes with the
 * complaint issue.
 */
class UserComplaintFragment : Fragment() {

    data class InitialData(
        val userId: Int,
        val name: String,
        val age: Int,
        val gender: Gender,
        val thumbUrl: String?,
        val location: String,
    )

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_NAME = "name"
        private const val KEY_AGE = "age"
        private const val KEY_IS_MALE = "is_male"
        private const val KEY_THUMB_URL = "thumb_url"
        private const val KEY_LOCATION = "location"

        fun newInstance(initialData: InitialData): UserComplaintFragment = UserComplaintFragment().apply {
            arguments = bundleOf(
                KEY_USER_ID to initialData.userId,
                KEY_NAME to initialData.name,
                KEY_AGE to initialData.age,
                KEY_IS_MALE to (initialData.gender == Gender.Male),
                KEY_THUMB_URL to initialData.thumbUrl,
                KEY_LOCATION to initialData.location,
            )
        }
    }
}
