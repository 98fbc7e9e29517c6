/*
 * Drives the app's fifteen screens under Robolectric: it checks the launcher entry, the
 * next-button chain that wraps back to FirstActivity, and the "Ads"-tagged log lines each screen's
 * ads produce on create, tap and destroy. CHAIN, SHOWING and BUTTONS line up by index, so position
 * n in CHAIN is paired with BUTTONS[n]. start builds an activity from the explicit component an
 * intent names, and tapNext clicks a button and returns whatever intent the click recorded.
 * ShadowLog is global, so each check clears it just before the step whose messages adLogs then
 * reads in order.
 */
package com.download.superstarbts.without.vpn.katana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StepChainTest {

    /**
     * Order matters: each screen's next button starts the following entry, and FinishActivity's
     * button leads back to FirstActivity.
     */
    private static final List<Class<? extends Activity>> CHAIN = Arrays.asList(
            FirstActivity.class, Step1Activity.class, Step2Activity.class, Step3Activity.class,
            Step4Activity.class, Step5Activity.class, Step6Activity.class, Step7Activity.class,
            Step8Activity.class, Step9Activity.class, Step10Activity.class, Step11Activity.class,
            Step12Activity.class, Step13Activity.class, FinishActivity.class);

    /** The screens whose tap shows a loaded interstitial, as shared/JOBS.md names them. */
    private static final List<Class<? extends Activity>> SHOWING = Arrays.asList(
            Step1Activity.class, Step2Activity.class, Step4Activity.class, Step6Activity.class,
            Step8Activity.class, Step10Activity.class, Step12Activity.class, Step13Activity.class,
            FinishActivity.class);

    /**
     * The interstitial request carries one test device while the banner request carries none, as
     * the expected log lines show.
     */
    private static final String INTERSTITIAL_LOAD =
            "interstitial load, test devices [SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID]";

    /**
     * BUTTONS[n] is the id of the next button on CHAIN.get(n); adding a screen means adding to
     * both lists at the same index.
     */
    private static final int[] BUTTONS = {
            R.id.myNextButtonFirst, R.id.myNextButtonStep1, R.id.myNextButtonStep2,
            R.id.myNextButtonStep3, R.id.myNextButtonStep4, R.id.myNextButtonStep5,
            R.id.myNextButtonStep6, R.id.myNextButtonStep7, R.id.myNextButtonStep8,
            R.id.myNextButtonStep9, R.id.myNextButtonStep10, R.id.myNextButtonStep11,
            R.id.myNextButtonStep12, R.id.myNextButtonStep13, R.id.myNextButtonFinish};

    @Test
    public void launcherIntentOpensFirstActivityWithItsLayout() throws Exception {
        // The package manager resolves this from the manifest's MAIN/LAUNCHER entry, so a missing
        // entry yields null rather than an exception.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        Activity first = start(launch);

        assertSame(FirstActivity.class, first.getClass());
        View next = first.findViewById(R.id.myNextButtonFirst);
        assertTrue(next instanceof ImageButton);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertTrue(first.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void nextButtonsWalkTheChainBackToFirstActivity() throws Exception {
        Activity screen = start(new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class));
        // Fifteen taps: after the last one, from FinishActivity, the started intent names
        // FirstActivity, which the final assertion checks.
        for (int n = 0; n < CHAIN.size(); n++) {
            assertSame(CHAIN.get(n), screen.getClass());
            assertTrue(screen.findViewById(R.id.adView) instanceof AdView);
            screen = start(tapNext(screen, BUTTONS[n]));
        }
        assertSame(FirstActivity.class, screen.getClass());
    }

    @Test
    public void everyScreenLoadsItsAdsOnlyTheShowingOnesShowTheInterstitialAndTheBannerEndsWithIt()
            throws Exception {
        for (int n = 0; n < CHAIN.size(); n++) {
            ShadowLog.clear();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    CHAIN.get(n), new Intent(RuntimeEnvironment.getApplication(), CHAIN.get(n))).setup();
            Activity screen = controller.get();
            String name = CHAIN.get(n).getSimpleName();
            // Setup must log the banner load before the interstitial load; the interstitial's
            // loaded flag is set by a task posted to the main looper, which the tap below relies
            // on having already run.
            assertEquals(name, Arrays.asList("banner load, test devices []", INTERSTITIAL_LOAD), adLogs());

            ShadowLog.clear();
            // A null here means the tap started no activity.
            assertNotNull(name, tapNext(screen, BUTTONS[n]));
            // A showing screen logs "interstitial shown" and then a fresh load, since closing the
            // ad leads to a reload; every other screen's tap logs nothing under the tag.
            List<String> expected = SHOWING.contains(CHAIN.get(n))
                    ? Arrays.asList("interstitial shown", INTERSTITIAL_LOAD)
                    : new ArrayList<String>();
            assertEquals(name, expected, adLogs());

            ShadowLog.clear();
            // Tearing down must log only the banner's destroy and no interstitial activity.
            controller.pause().stop().destroy();
            assertEquals(name, Arrays.asList("banner destroyed"), adLogs());
        }
    }

    @Test
    public void shownInterstitialIsNotShownAgainUntilItsReloadFinishes() throws Exception {
        Activity step1 = start(new Intent(RuntimeEnvironment.getApplication(), Step1Activity.class));
        ShadowLog.clear();
        // The intents these taps start are only recorded, so all three taps hit the same
        // Step1Activity.
        tapNext(step1, R.id.myNextButtonStep1);
        // show clears the loaded flag and the reload's flag-setting task is still queued, so this
        // second tap shows nothing and the count stays 1.
        tapNext(step1, R.id.myNextButtonStep1);
        assertEquals(1, adLogs().stream().filter("interstitial shown"::equals).count());

        // Running the queued task marks the reloaded interstitial as loaded, so the next tap shows
        // it again and the count reaches 2.
        shadowOf(Looper.getMainLooper()).idle();
        tapNext(step1, R.id.myNextButtonStep1);
        assertEquals(2, adLogs().stream().filter("interstitial shown"::equals).count());
    }

    @Test
    public void everyScreenThrowsBeforeItsLayoutUnderAnotherPackageName() {
        String other = "org.example.other";
        // Indexes match CHAIN, so renamed[n] is paired with CHAIN.get(n) and BUTTONS[n].
        Activity[] renamed = {
                new FirstActivity() { @Override public String getPackageName() { return other; } },
                new Step1Activity() { @Override public String getPackageName() { return other; } },
                new Step2Activity() { @Override public String getPackageName() { return other; } },
                new Step3Activity() { @Override public String getPackageName() { return other; } },
                new Step4Activity() { @Override public String getPackageName() { return other; } },
                new Step5Activity() { @Override public String getPackageName() { return other; } },
                new Step6Activity() { @Override public String getPackageName() { return other; } },
                new Step7Activity() { @Override public String getPackageName() { return other; } },
                new Step8Activity() { @Override public String getPackageName() { return other; } },
                new Step9Activity() { @Override public String getPackageName() { return other; } },
                new Step10Activity() { @Override public String getPackageName() { return other; } },
                new Step11Activity() { @Override public String getPackageName() { return other; } },
                new Step12Activity() { @Override public String getPackageName() { return other; } },
                new Step13Activity() { @Override public String getPackageName() { return other; } },
                new FinishActivity() { @Override public String getPackageName() { return other; } }};
        for (int n = 0; n < renamed.length; n++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CHAIN.get(n));
            try {
                // create must fail with a NullPointerException in onCreate; any other exception
                // type escapes the catch and fails the test.
                ActivityController.of(renamed[n], intent).create();
                fail(CHAIN.get(n).getSimpleName() + " started under another package name");
            } catch (NullPointerException expected) {
                // A null button shows the throw came before the layout was set.
                assertNull(renamed[n].findViewById(BUTTONS[n]));
            }
        }
    }

    /** Starts the activity that the intent names, as the system would. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Requires an explicit component; an intent without one, such as a null from tapNext,
        // fails here with a NullPointerException.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the screen's next button and returns the intent that the tap started. */
    private static Intent tapNext(Activity screen, int button) {
        assertTrue(screen.findViewById(button).performClick());
        // This removes the recorded intent from the shadow's queue and returns null if the click
        // started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static List<String> adLogs() {
        List<String> messages = new ArrayList<>();
        // Both ad classes log under the tag "Ads", and messages keep their logged order, which the
        // list comparisons depend on.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
