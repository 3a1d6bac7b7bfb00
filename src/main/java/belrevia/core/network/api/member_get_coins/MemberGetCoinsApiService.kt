package belrevia.core.network.api.member_get_coins

interface MemberGetCoinsApiService
