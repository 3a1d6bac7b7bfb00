package com.bratevan.net;

/**
 * The application as AndroidAnnotations' @EApplication subclass names it: the manifest starts this
 * one; BrateVanApplication_.getInstance() is BrateVanApplication's.
 */
public final class BrateVanApplication_ extends BrateVanApplication {
}
