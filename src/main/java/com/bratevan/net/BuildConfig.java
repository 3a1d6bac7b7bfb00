package com.bratevan.net;

/**
 * The app module's build constants: the names of the server-tuned constants (ConstantManager) the
 * build sends; this build sends none.
 */
public final class BuildConfig {
    public static final String[] CONSTANT_NAMES = {};
}
