package com.arellomobile.mvp.presenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stands in for Moxy 1.x's InjectPresenter; the field is set by the view's hand-written {@code $$PresentersBinder}. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface InjectPresenter {
    String tag() default "";

    PresenterType type() default PresenterType.LOCAL;

    String presenterId() default "";
}
