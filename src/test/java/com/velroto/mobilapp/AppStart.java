/*
 * Drives the app in Robolectric the way a user would. It launches Splash as the launcher does,
 * then runs each step of the "clicks" property (tap, type or choose, menu item, scroll, wait) and
 * prints the screen reached after each step. Screens are held as ActivityControllers: current is
 * the top one and below stacks the ones it covers. opened follows started intents, finishing
 * screens and camera requests, so the stack matches what a device would show. print writes each
 * screen's texts, new toasts and a PNG, plus any dialog that is showing.
 */
package com.velroto.mobilapp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.velroto.mobilapp.aktiviteler.Splash;

import app.helpers.PrefsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its launcher does and shows each screen it reaches: the screen, its
 * visible texts, new toasts, and a PNG under target/screens. Run by the README:
 * mvn -q test -Dtest=AppStart [-Dclicks=id-or-text,id=typed text or entry,menu item id,scroll,wait=minutes,...] [-Dlaunch=later]
 * The user allows each permission the app asks for; the device has a camera app and a microphone.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Counter for the two-digit prefix of each picture name, so the files sort in the order the
     * screens were shown, e.g. 03-KuranActivity.
     */
    private int shown;
    private ActivityController<? extends Activity> current;
    /**
     * Screens covered by the current one, newest at the head, where push and pop both work.
     */
    private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
    /**
     * How many toasts have already been printed; print lists only the ones after this index.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        // With -Dlaunch=later, yardimilkacilis1 is committed as true before any screen starts, so
        // Splash reads it on its first setup.
        if ("later".equals(System.getProperty("launch"))) {
            PrefsManager.getInstance().editor.putBoolean("yardimilkacilis1", true).commit();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so the app's permission checks pass
        // without a prompt.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Yardimci.kamera(app.getPackageManager());
        // The microphone gives silence no faster than it lasts.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                try {
                    // Sleeps for the span the requested bytes cover at two bytes a sample: at
                    // 44100 Hz mono, 8820 bytes give 8820*1000/(44100*1*2) = 100 ms.
                    Thread.sleep(size * 1000L / (record.getSampleRate() * record.getChannelCount() * 2));
                } catch (InterruptedException stopped) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        String clicks = System.getProperty("clicks", "");
        Activity screen = show(Robolectric.buildActivity(Splash.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));
        // An empty property gives no steps, because splitting "" would give one empty step.
        for (String click : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            if (click.equals("scroll")) {
                scroll(screen.getWindow().getDecorView());
                System.out.println("> scroll");
                screen = follow(screen);
                continue;
            }
            if (click.startsWith("wait=")) {
                // wait=N moves the main looper's clock on by N minutes and runs every task due in
                // that span, e.g. wait=2 runs timers set up to two minutes ahead.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Long.parseLong(click.substring(5))));
                System.out.println("> wait " + click.substring(5) + " min");
                screen = follow(screen);
                continue;
            }
            // For id=value, a showing dialog is searched first, then the screen. A Spinner gets
            // the entry whose text equals value, and any other TextView gets value typed into it.
            // Typing neither follows nor prints, so the screen next shows after a later step.
            if (click.contains("=")) {
                String[] field = click.split("=", 2);
                Dialog dialog = ShadowDialog.getLatestDialog();
                View input = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), field[0].trim(), screen) : null;
                input = input != null ? input : find(screen.getWindow().getDecorView(), field[0].trim(), screen);
                if (input instanceof Spinner) {
                    Spinner list = (Spinner) input;
                    for (int i = 0; i < list.getCount(); i++) {
                        // There is no break, so if two entries share the text, the last one stays
                        // selected.
                        if (field[1].equals(String.valueOf(list.getItemAtPosition(i)))) {
                            list.setSelection(i);
                        }
                    }
                    System.out.println("> choose " + field[0] + ": " + list.getSelectedItem());
                    screen = follow(screen);
                    continue;
                }
                // A missing field ends the run early while the test still passes, so the printed
                // message is the only sign.
                if (!(input instanceof TextView)) {
                    System.out.println("No field \"" + field[0] + "\" on " + screen.getClass().getSimpleName());
                    return;
                }
                ((TextView) input).setText(field[1]);
                System.out.println("> type " + field[0] + ": " + field[1]);
                continue;
            }
            // A plain step is looked up in a showing dialog first, then on the screen, and is
            // treated as a menu item id only when neither has it.
            Dialog dialog = ShadowDialog.getLatestDialog();
            View target = dialog != null && dialog.isShowing()
                    ? find(dialog.getWindow().getDecorView(), click.trim(), screen) : null;
            if (target == null) {
                target = find(screen.getWindow().getDecorView(), click.trim(), screen);
            }
            // getIdentifier returns 0 for a name with no id resource, so texts that are not id
            // names never reach the menu branch.
            int menuItem = screen.getResources().getIdentifier(click.trim(), "id", screen.getPackageName());
            if (target == null && menuItem != 0) {
                System.out.println("> menu " + click);
                screen.onOptionsItemSelected(new RoboMenuItem(menuItem));
                screen = follow(screen);
                continue;
            }
            if (target == null) {
                System.out.println("No view \"" + click + "\" on " + screen.getClass().getSimpleName());
                return;
            }
            System.out.println("> tap " + click);
            Yardimci.dokun(target);
            screen = follow(screen);
        }
    }

    /** Scrolls each shown scrolling list one screen down, as a finger would. */
    private static void scroll(View view) {
        // Scrolls by the view's own height, one screen at a time; the children of a scrolling view
        // are not visited.
        if (view.isShown() && (view instanceof ScrollView || view instanceof NestedScrollView)) {
            view.scrollBy(0, view.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** After a tap: the screen it opened, or the same screen as it is now. */
    private Activity follow(Activity screen) throws Exception {
        // A screen that stayed is printed here; a newly opened one has already been printed by
        // show.
        Activity opened = opened(screen);
        if (opened == screen) {
            print(screen);
        }
        return opened;
    }

    private Activity opened(Activity screen) throws Exception {
        // Answers from the network and downloads arrive meanwhile.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Checked only when no new screen started. If nothing is below, a finishing screen is
        // returned as it is.
        if (next == null && screen.isFinishing() && !below.isEmpty()) {
            // The screen closed: the one below it comes back.
            current.pause().stop().destroy();
            current = below.pop().restart().resume();
            // follow prints the restored screen and keeps going in case it also finishes or starts
            // another.
            return follow(current.get());
        }
        if (next == null) {
            return screen;
        }
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
            // The camera app takes a plain picture into the file it was given.
            try (OutputStream out = screen.getContentResolver().openOutputStream((Uri) next.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
                picture.eraseColor(Color.rgb(70, 130, 180));
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            System.out.println("> camera: picture taken");
            // Delivers RESULT_OK for the capture, then checks again for what the screen does with
            // the picture.
            shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
            return opened(screen);
        }
        // An intent without a component is only printed, and the screen is then checked again for
        // its next started intent.
        if (next.getComponent() == null) {
            System.out.println("> another app: " + next.getAction() + " " + next.getDataString());
            return opened(screen);
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The screen below pauses, and stops once the new one shows, as on a device.
        ActivityController<? extends Activity> under = current.pause();
        // A screen that finishes while opening another is not kept, so closing the new one will
        // not bring it back.
        if (!screen.isFinishing()) {
            below.push(under);
        }
        Activity opened = show(Robolectric.buildActivity(type, next));
        under.stop();
        return opened;
    }

    private Activity show(ActivityController<? extends Activity> controller) throws Exception {
        current = controller;
        // setup runs create, start and resume and makes the window visible, so the views have
        // sizes when print draws them.
        Activity screen = controller.setup().get();
        print(screen);
        // Checking right away means a screen that opens another as it starts is followed at once.
        return opened(screen);
    }

    private void print(Activity screen) throws Exception {
        String name = String.format("%02d-%s", ++shown, screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        String picture = png(root, name);
        // The toasts from index toasts up to the total count are the ones shown since the last
        // print.
        for (Toast toast : shadowOf(screen.getApplication()).getShownToasts().subList(toasts, ShadowToast.shownToastCount())) {
            System.out.println("-- toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
        }
        toasts = ShadowToast.shownToastCount();
        System.out.println("== " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        texts(root);
        System.out.println("   " + picture);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            picture = png(window, name + "-dialog");
            System.out.println("-- dialog");
            texts(window);
            System.out.println("   " + picture);
        }
    }

    /** Draws the view (which also lets its scrolling settle) into target/screens/NAME.png. */
    private static String png(View view, String name) throws Exception {
        // At least 1x1, because a bitmap with zero width or height cannot be created.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void texts(View view) {
        // Hidden views and views with no on-screen area, such as ones scrolled out of sight, are
        // skipped along with all their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A shown view with that id name, or a shown view whose text is that text. */
    private static View find(View view, String name, Activity screen) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // Ids above 0xffffff are matched by resource name, which leaves out NO_ID and ids made by
        // generateViewId; otherwise a TextView matches by exact text. The first match in tree
        // order wins.
        if (view.getId() > 0xffffff && name.equals(idName(screen, view.getId()))
                || view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name, screen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for an id with no resource name, so find treats that id as no match.
     */
    private static String idName(Activity screen, int id) {
        try {
            return screen.getResources().getResourceEntryName(id);
        } catch (RuntimeException noName) {
            return null;
        }
    }
}
