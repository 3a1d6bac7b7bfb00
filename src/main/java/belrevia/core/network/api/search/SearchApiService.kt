package belrevia.core.network.api.search

interface SearchApiService
