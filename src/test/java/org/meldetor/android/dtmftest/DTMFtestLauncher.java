/*
 * Runs the app's start under Robolectric for a person to watch. It builds whichever activity the
 * package's launch intent names, draws its decor view into a PNG, and clicks each Button whose
 * text exactly equals a label from the keys property. After each click, and after finally pausing
 * and stopping the activity, it prints what heard reports. heard compares the shadow's tone list
 * and stop counter before and after an action to describe what the ToneGenerator was told.
 */
package org.meldetor.android.dtmftest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ToneGenerator;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToneGenerator;

/**
 * The app's start under Robolectric, its host here: opens the launcher's activity, saves a picture
 * of the screen to target/keypad.png, presses the keys that -Dkeys names by their labels, then
 * leaves the screen as the home key would. Run: mvn -q test -Dtest=DTMFtestLauncher -Dkeys="1 Stop"
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowToneGeneratorStops.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DTMFtestLauncher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class is loaded by name from the intent. asSubclass throws if that class is
        // not an Activity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        View screen = controller.get().getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup. Bitmap.createBitmap throws if that
        // width or height is zero.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream fails if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/keypad.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/keypad.png");
        // Trimming and then splitting on whitespace turns "1 Stop" into ["1", "Stop"]. An unset or
        // blank property yields [""], which the empty check skips.
        for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
            if (key.isEmpty()) {
                continue;
            }
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches case-insensitive substrings, so "S" would also find
            // "Stop". The next line keeps only Buttons whose text is exactly the key.
            screen.findViewsWithText(found, key, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(view -> !(view instanceof Button && ((Button) view).getText().toString().equals(key)));
            if (found.isEmpty()) {
                System.out.println(key + ": no key shows this label");
                continue;
            }
            // Only the first matching button is clicked.
            System.out.println(key + ": " + heard(found.get(0)::performClick));
        }
        System.out.println("left the screen: " + heard(() -> controller.pause().stop()));
    }

    /** What the ToneGenerator was told while the action ran: the tone it started, or that it stopped. */
    private static String heard(Runnable action) throws IllegalAccessException {
        // Both counts are taken before the action so that only changes caused by it are reported.
        int tones = ShadowToneGenerator.getPlayedTones().size();
        int stops = ShadowToneGeneratorStops.stops;
        action.run();
        List<ShadowToneGenerator.Tone> played = ShadowToneGenerator.getPlayedTones();
        // A started tone takes precedence: if the action both started and stopped a tone, it
        // reports the tone. The newest tone's type is matched against the static int constants
        // named TONE_DTMF_*, and the raw number is used when none matches.
        if (played.size() > tones) {
            int type = played.get(played.size() - 1).type();
            for (Field field : ToneGenerator.class.getFields()) {
                if (field.getName().startsWith("TONE_DTMF_") && field.getInt(null) == type) {
                    return "tone " + field.getName();
                }
            }
            return "tone " + type;
        }
        // If neither count grew, the action reports "nothing".
        return ShadowToneGeneratorStops.stops > stops ? "tone stopped" : "nothing";
    }
}
