package belrevia.feature.upload_photos.api.domain

/**
 * The member's photos and their uploads (its calls come with the photo features).
 */
interface PhotosDataSource
