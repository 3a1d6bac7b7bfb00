package belrevia.core.utils.domain.models.popups.models

class PopupItemNetwork
