/*
 * Checks that the manifest's application exposes an ApplicationInjector component, and that
 * calling inject() a second time keeps the same component object.
 */
package com.ralnevik.workoutapp;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void manifestApplicationIsInjectedOnceThroughItsComponent() {
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        Object component = application.getComponent();
        assertTrue(component instanceof ApplicationInjector);
        // A second injection must not build a new component. assertSame compares references, not
        // equality.
        application.inject();
        assertSame(component, application.getComponent());
    }
}
