// Small working replacement for the app's backend: starts BackendServer when the JUnit run starts.
package backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class BackendListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        BackendServer.start();
    }
}
