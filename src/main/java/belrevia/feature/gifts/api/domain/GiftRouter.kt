/*
 * Declares a single-method contract whose implementers decide what openGifts does.
 */
package belrevia.feature.gifts.api.domain

interface GiftRouter {
    fun openGifts()
}
