package com.arellomobile.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stands in for Moxy 1.x's InjectViewState: marks a presenter whose view state is its
 * {@code Presenter$$ViewStateProvider}'s (written by hand here, as no annotation processor runs).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectViewState {
}
