/*
 * Drives the splash and category screens under Robolectric with a paused main looper whose clock
 * the tests advance by hand. That lets the splash's delay be checked just before and at the
 * three-second mark. The tests check the spinner style and the single home start, and that leaving
 * early cancels the delayed start. They also check that the category banner slot ends up holding
 * one Facebook banner and that back closes that screen without starting anything.
 */
package com.ixveTec.SktHairStyle;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.DoubleBounce;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash opens the home screen after its spinner, and with no ad served the screens fall back
 * to the Facebook banner and show no interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void splashShowsSpinnerThenOpensHomeAfterThreeSeconds() {
        // setup() runs create, start and resume, so the spinner must already be visible and use
        // the DoubleBounce drawable before any time passes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ProgressBar spinner = splash.findViewById(R.id.spin_kit);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertTrue(spinner.getIndeterminateDrawable() instanceof DoubleBounce);

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At 2900 ms the splash must still be open with nothing started; the further 100 ms below
        // brings the clock to 3000 ms, when it must finish, hide the spinner and start the home
        // screen.
        looper.idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        looper.idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(DrawerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // No interstitial loaded, so nothing else was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothingLater() {
        // Back and a full teardown happen before the delay runs out, and the 3000 ms idle
        // afterwards must find no start, so the delayed open may not outlive the splash.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void failedAdMobBannerBringsInOneFacebookBannerAndBackStillLeaves() {
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // Idling lets the banner load run its course; the container must then hold exactly one
        // child, and it must be a Facebook AdView.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout banners = categories.findViewById(R.id.banner_container);
        assertEquals(1, banners.getChildCount());
        assertTrue(banners.getChildAt(0) instanceof com.facebook.ads.AdView);

        categories.onBackPressed();
        // Back must finish the screen at once, with no interstitial or other activity started in
        // its place.
        assertTrue(categories.isFinishing());
        assertNull(shadowOf(categories).getNextStartedActivity());
    }
}
