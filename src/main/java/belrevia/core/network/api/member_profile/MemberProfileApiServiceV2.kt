package belrevia.core.network.api.member_profile

interface MemberProfileApiServiceV2
