package com.arellomobile.mvp.presenter;

/**
 * Stands in for Moxy 1.x's PresenterType: LOCAL lives as long as its view (kept over a
 * re-creation), WEAK is shared by tag while any view holds it, GLOBAL is shared by tag for good.
 */
public enum PresenterType {
    LOCAL, WEAK, GLOBAL
}
