package belrevia.core.utils.domain.models.my_profile

/** Where the member lives: the region's geo id and name. */
class Location(var geoId: Int = 0, var regionName: String? = null)
