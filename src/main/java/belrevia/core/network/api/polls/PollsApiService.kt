package belrevia.core.network.api.polls

interface PollsApiService
