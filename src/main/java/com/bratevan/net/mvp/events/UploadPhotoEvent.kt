package com.bratevan.net.mvp.events

import belrevia.core.utils.domain.models.Photo

/**
 * Posted on the EventBus when a photo was added to the member's photos.
 */
class UploadPhotoEvent(val photo: Photo, val isUploaded: Boolean)
