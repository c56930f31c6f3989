package host;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the parts of the phone that Robolectric leaves out: it puts the contacts provider in
 * place and starts the services that the app asked to start.
 */
public class Host {

    public static void installContacts() {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    }

    /** Starts each service that the app asked for since the last call, as Android would. */
    @SuppressWarnings("unchecked")
    public static List<ServiceController<?>> runStartedServices() throws ClassNotFoundException {
        List<ServiceController<?>> started = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Every service gets start id 1, whereas Android counts start ids up per service.
            started.add(Robolectric.buildService(type, intent).create().startCommand(0, 1));
        }
        return started;
    }
}
