/*
 * Holds no data; User keeps it in its nullable aboutYourself field.
 */
package belrevia.core.utils.domain.models.my_profile

class AboutYourself
