package com.arellomobile.mvp;

/** Stands in for Moxy 1.x's MvpView (com.arello-mobile:moxy, not served): the marker of a presenter's view. */
public interface MvpView {
}
