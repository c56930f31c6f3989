/*
 * Starts BlockerService from Application.onCreate, so the service is requested whenever the app
 * process starts, before any activity is created.
 */
package ranjith.callblocker;

import android.app.Application;
import android.content.Intent;

import ranjith.callblocker.service_receivers.BlockerService;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        startService(new Intent(this, BlockerService.class));
        startService(new Intent(this, BlockerService.class));
    }
}
