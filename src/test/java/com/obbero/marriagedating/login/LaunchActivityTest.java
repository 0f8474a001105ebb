/*
 * Checks the splash screen's countdown with plain Robolectric and no sign-in. Login opens after
 * more than two seconds and by four, the skip button opens it at once and only once, and back
 * followed by teardown leaves nothing to open later. Time passes only by idling the main looper
 * for set spans.
 */
package com.obbero.marriagedating.login;

import com.obbero.marriagedating.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void countdownOpensLogin() {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two seconds in, nothing has started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // By four seconds login has started and the splash is finishing.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensLoginOnce() {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        activity.findViewById(R.id.iv_skip).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Five more seconds after a skip bring no second start of login.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backDuringTheCountdownOpensNothingLater() {
        ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // After back and a full teardown, five seconds pass and nothing starts.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
