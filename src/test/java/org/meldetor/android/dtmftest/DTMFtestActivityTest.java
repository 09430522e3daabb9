/*
 * Robolectric tests that open DTMFtestActivity through the package's launch intent before each
 * test. They check that the keypad's labels sit fully on screen below the action bar, that each
 * key starts its matching tone, and that both the Stop key and leaving the screen call stopTone
 * once. Stops are read from the static counter in ShadowToneGeneratorStops, which the shown code
 * never resets, so each test compares the count before and after its action.
 */
package org.meldetor.android.dtmftest;

import static android.media.ToneGenerator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.Button;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowToneGeneratorStops.class)
public class DTMFtestActivityTest {

    /**
     * KEYS, TONES and LABELS are read by the same index: index i gives a button id, the tone it
     * must start and its one-character label. For example, index 14 is buttonp, TONE_DTMF_P and
     * "#".
     */
    private static final int[] KEYS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3,
            R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9,
            R.id.buttona, R.id.buttonb, R.id.buttonc, R.id.buttond, R.id.buttonp, R.id.buttons};
    private static final int[] TONES = {TONE_DTMF_0, TONE_DTMF_1, TONE_DTMF_2, TONE_DTMF_3,
            TONE_DTMF_4, TONE_DTMF_5, TONE_DTMF_6, TONE_DTMF_7, TONE_DTMF_8, TONE_DTMF_9,
            TONE_DTMF_A, TONE_DTMF_B, TONE_DTMF_C, TONE_DTMF_D, TONE_DTMF_P, TONE_DTMF_S};
    private static final String LABELS = "0123456789ABCD#*";

    private Intent launch;
    private ActivityController<DTMFtestActivity> controller;

    @Before
    public void openFromTheLauncher() {
        launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.meldetor.android.dtmftest");
        controller = Robolectric.buildActivity(DTMFtestActivity.class, launch).setup();
    }

    private Button key(int id) {
        return controller.get().findViewById(id);
    }

    @Test
    public void opensTheWholeLabelledKeypadBelowTheActionBar() {
        assertEquals(DTMFtestActivity.class.getName(), launch.getComponent().getClassName());
        int barHeight = controller.get().getActionBar().getHeight();
        assertTrue(barHeight > 0);
        // The loop runs one step past KEYS, so at i == 16 it checks the Stop button, whose label
        // is the whole word "Stop".
        for (int i = 0; i <= KEYS.length; i++) {
            Button key = key(i < KEYS.length ? KEYS[i] : R.id.buttonstop);
            assertEquals(i < KEYS.length ? LABELS.substring(i, i + 1) : "Stop", key.getText().toString());
            Rect shown = new Rect();
            // A visible rectangle the same size as the key means no part of the key is clipped off
            // screen.
            assertTrue(key.getGlobalVisibleRect(shown));
            assertEquals(key.getWidth(), shown.width());
            assertEquals(key.getHeight(), shown.height());
            assertTrue(shown.top >= barHeight);
        }
    }

    @Test
    public void eachKeyStartsItsOwnTone() {
        for (int i = 0; i < KEYS.length; i++) {
            key(KEYS[i]).performClick();
            List<ShadowToneGenerator.Tone> played = ShadowToneGenerator.getPlayedTones();
            // Each click adds one recorded tone, so after i + 1 clicks the newest tone sits at
            // index i.
            assertEquals(i + 1, played.size());
            assertEquals(TONES[i], played.get(i).type());
        }
    }

    @Test
    public void stopStopsTheTone() {
        key(R.id.button5).performClick();
        // The counter is static and survives across tests, so only its increase is asserted, not
        // its absolute value.
        int stops = ShadowToneGeneratorStops.stops;
        key(R.id.buttonstop).performClick();
        assertEquals(stops + 1, ShadowToneGeneratorStops.stops);
    }

    @Test
    public void leavingTheScreenStopsTheTone() {
        key(R.id.button5).performClick();
        int stops = ShadowToneGeneratorStops.stops;
        // Pausing and then stopping the activity stands in for the user leaving the screen.
        controller.pause().stop();
        assertEquals(stops + 1, ShadowToneGeneratorStops.stops);
    }
}
