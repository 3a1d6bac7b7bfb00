package com.arellomobile.mvp.presenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stands in for Moxy 1.x's ProvidePresenter: the method the {@code $$PresentersBinder} makes the presenter with. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ProvidePresenter {
    String tag() default "";

    PresenterType type() default PresenterType.LOCAL;

    String presenterId() default "";
}
