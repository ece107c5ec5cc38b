/*
 * Follows the screens shown at start: the splash, then either the intro and the study-mode choice
 * on a first launch, or the main screen once "yardimilkacilis1" is stored. The next helper idles
 * two simulated seconds and checks which activity the given one started.
 */
package com.velroto.mobilapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velroto.mobilapp.aktiviteler.AnaActivity;
import com.velroto.mobilapp.aktiviteler.CalismaSekliSecActivity;
import com.velroto.mobilapp.aktiviteler.EgitimModelSecAktivite;
import com.velroto.mobilapp.aktiviteler.GiristeYardim;
import com.velroto.mobilapp.aktiviteler.Splash;

import app.helpers.PrefsManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StartPathTest {

    private static Intent next(Activity activity, Class<?> expected) {
        // Two seconds is enough for the splash to move on; the second test shows that nothing has
        // started after one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstLaunchShowsIntroThenStudyModeChoice() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent intro = next(splash, GiristeYardim.class);
        assertTrue(splash.isFinishing());

        GiristeYardim giris = Robolectric.buildActivity(GiristeYardim.class, intro).setup().get();
        // The intro screen stores the flag as soon as it is set up, before done is pressed.
        assertTrue(PrefsManager.getInstance().preferences.getBoolean("yardimilkacilis1", false));
        giris.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        Intent choice = next(giris, CalismaSekliSecActivity.class);

        CalismaSekliSecActivity sec = Robolectric.buildActivity(CalismaSekliSecActivity.class, choice).setup().get();
        // Choosing llkendim on the study-mode screen leads to EgitimModelSecAktivite.
        sec.findViewById(R.id.llkendim).performClick();
        next(sec, EgitimModelSecAktivite.class);
    }

    @Test
    public void laterLaunchGoesToMainScreenAfterTheSplash() {
        PrefsManager.getInstance().editor.putBoolean("yardimilkacilis1", true).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        next(splash, AnaActivity.class);
    }
}
