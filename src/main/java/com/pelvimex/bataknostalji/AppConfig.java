/*
 * Exposes one shared, mutable SettingsHolder instance through the static field particlePool.
 */
package com.pelvimex.bataknostalji;

public class AppConfig {
    public static SettingsHolder particlePool = new SettingsHolder();
}
