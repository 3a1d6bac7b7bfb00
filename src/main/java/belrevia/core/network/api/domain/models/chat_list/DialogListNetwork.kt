package belrevia.core.network.api.domain.models.chat_list

import belrevia.core.utils.rest.models.StatusResponseNetwork

class DialogListNetwork : StatusResponseNetwork()
