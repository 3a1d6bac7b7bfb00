package belrevia.core.network.api.user

interface UserApiService
