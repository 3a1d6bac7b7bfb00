package belrevia.feature.advertising.impl.presentation
