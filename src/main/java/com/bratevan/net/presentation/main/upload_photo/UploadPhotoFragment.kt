package com.bratevan.net.presentation.main.upload_photo

import androidx.fragment.app.Fragment

/**
 * The upload-photo promo's screen (PromoTarget.UploadPhoto). Its content comes with the issue of that screen.
 */
class UploadPhotoFragment : Fragment()
