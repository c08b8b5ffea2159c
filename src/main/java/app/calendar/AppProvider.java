/*
 * Stores the given App in a public final field for an init listener.
 */
package app.calendar;

import com.health.yanhe.App;

import app.startup.AppInitListener;

public final class AppProvider implements AppInitListener {
    public final App app;

    public AppProvider(App app) {
        this.app = app;
    }
}
