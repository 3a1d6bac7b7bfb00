package belrevia.core.utils.presentation.common.privilege_carousel

/**
 * The privileges that coins buy, one page each in the privileges carousel; a screen that opens the
 * carousel may name the page to start with.
 */
enum class PrivilegeCarouselItem {
    CoinsSearchUp,
    CoinsHighlight,
    CoinsGifts,
    CoinsIncognito,
    CoinsLikesLimit,
    CoinsViewProfiles,
    CoinsSympathyGameGoBack,
    CoinsTemporaryOpenChat,
    CoinsPlayGames,
    CoinsAdvancedSearchFilter,
}
