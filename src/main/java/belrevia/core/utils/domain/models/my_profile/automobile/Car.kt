/*
 * Holds no data; User keeps it in its nullable car field.
 */
package belrevia.core.utils.domain.models.my_profile.automobile

class Car
