package belrevia.core.network.api.member

interface MemberApiService
