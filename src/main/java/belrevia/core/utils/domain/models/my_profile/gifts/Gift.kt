/*
 * Holds no data; User keeps a list of these as giftsFrom.
 */
package belrevia.core.utils.domain.models.my_profile.gifts

class Gift
