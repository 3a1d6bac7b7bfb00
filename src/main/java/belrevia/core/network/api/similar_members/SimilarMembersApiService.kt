package belrevia.core.network.api.similar_members

interface SimilarMembersApiService
