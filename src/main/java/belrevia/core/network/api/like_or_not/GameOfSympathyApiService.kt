package belrevia.core.network.api.like_or_not

interface GameOfSympathyApiService
