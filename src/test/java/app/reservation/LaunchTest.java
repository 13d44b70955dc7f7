/*
 * Checks where the splash screen sends the user once the main looper has advanced 3000 ms, and
 * that leaving it before then starts nothing. Without a saved time zone it opens
 * AddLocationActivity, a view link opens HotelDetailsActivity1 with the link's last path segment
 * as returant_id, and a saved zone opens MainActivity.
 */
package app.reservation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.reservation.util.AppConstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen routes after its delay. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport {

    /**
     * Nothing may start at once; the route is only taken once the looper clock has advanced 3000
     * ms.
     */
    private Intent routeFrom(Intent intent) {
        Activity splash = start(SplashActivity.class, intent);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void routesOnDeepLinkThenSavedTimeZone() {
        assertEquals(AddLocationActivity.class.getName(), routeFrom(new Intent()).getComponent().getClassName());

        // The link's last path segment, 3, is passed on as returant_id.
        Intent link = routeFrom(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/3")));
        assertEquals(HotelDetailsActivity1.class.getName(), link.getComponent().getClassName());
        assertEquals("3", link.getStringExtra("returant_id"));

        AppConstant.setPreferenceText(AppConstant.STR_TIMEZONE, "Asia/Kuwait");
        assertEquals(MainActivity.class.getName(), routeFrom(new Intent()).getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheDelayOpensNothingUntilTheUserComesBack() {
        // Back and then destroy before the delay: the pending route must never start.
        ActivityController<SplashActivity> back = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        back.get().onBackPressed();
        back.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(back.get()).getNextStartedActivity());

        // Pausing and stopping, as on leaving for the home screen, holds the route back until the
        // screen is restarted and resumed.
        ActivityController<SplashActivity> home = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // After coming back the delay runs again, and the route opens AddLocationActivity since no
        // zone is saved.
        assertEquals(AddLocationActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
