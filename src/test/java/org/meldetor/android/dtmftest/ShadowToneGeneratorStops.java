package org.meldetor.android.dtmftest;

import android.media.ToneGenerator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToneGenerator;

/**
 * Robolectric's ToneGenerator shadow, which records each startTone, and here also counts stopTone,
 * which Robolectric leaves native and silent.
 */
@Implements(ToneGenerator.class)
public class ShadowToneGeneratorStops extends ShadowToneGenerator {

    /**
     * Static and never reset here, so it counts across all tests; callers compare before and
     * after.
     */
    public static int stops;

    @Implementation
    protected void stopTone() {
        stops++;
    }
}
