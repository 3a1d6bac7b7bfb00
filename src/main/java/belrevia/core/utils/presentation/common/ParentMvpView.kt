package belrevia.core.utils.presentation.common

/**
 * The common base of the legacy MVP views (the first commit's Moxy-era screens). It declares no
 * callbacks yet: the shared error, progress and sign-out callbacks come with the presenters that
 * call them, and no such presenter is built today.
 */
interface ParentMvpView
