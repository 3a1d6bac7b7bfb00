/*
 * Marks the splash view; it adds no calls beyond ParentMvpView.
 */
package com.bratevan.net.mvp.views;

import belrevia.core.utils.presentation.common.ParentMvpView;

public interface SplashView extends ParentMvpView {
}
