package belrevia.core.network.api.geo

interface GeoApiService
