package belrevia.feature.get_abonement.impl.presentation

import androidx.fragment.app.Fragment

/**
 * The subscription (abonement) screen (PromoTarget.Abonement). Its content comes with the issue of that screen.
 */
class GetAbonementFragment : Fragment()
