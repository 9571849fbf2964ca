package com.renvanix.mobilestation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvelia.global.widget.WheelView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support: runs the main looper while the app waits on the stand-in servers, reads what a screen
 * shows and saves a screenshot of it.
 */
public final class Screens {
    private Screens() {
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper (and its delayed messages) until the condition holds or the time runs out. */
    public static boolean waitFor(Condition condition, long millis) {
        // The deadline is wall-clock time. Each round runs 200 ms of looper time, so delayed
        // messages fire while answers arrive on other threads.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.met()) {
                return true;
            }
            try {
                // The short sleep gives those threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait gives up without a last check.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check after the deadline, so an answer that arrived in the final sleep still
        // counts.
        return condition.met();
    }

    /**
     * A finger's tap: scrolls the view into sight as a user does, asserts that it is shown with a size inside its
     * window (performClick alone also clicks a view that nobody can see or reach), then clicks it.
     */
    public static void tap(View view) {
        // Idling before the scroll brings the layout up to date. Idling after it lets the scrolled
        // positions apply.
        ShadowLooper.idleMainLooper();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                name += " " + view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                name += " #" + view.getId();
            }
        }
        org.junit.Assert.assertTrue(name + " is not shown", view.isShown());
        Rect seen = new Rect();
        org.junit.Assert.assertTrue(name + " (" + view.getWidth() + "x" + view.getHeight() + " px) can't be seen in its "
                        + view.getRootView().getWidth() + "x" + view.getRootView().getHeight() + " window",
                view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(seen) && !seen.isEmpty());
        view.performClick();
    }

    /** Waits for a dialog showing the view with this id (whatever dialogs show after it), and hands it back. */
    public static android.app.Dialog dialogWith(int viewId, long millis) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        waitFor(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                // The last showing dialog that holds the view wins, so a dialog shown later takes
                // precedence.
                found[0] = d.isShowing() && d.findViewById(viewId) != null ? d : found[0];
            }
            return found[0] != null;
        }, millis);
        org.junit.Assert.assertNotNull("no dialog shows view #" + viewId, found[0]);
        return found[0];
    }

    /** Opens the home screen's side drawer as a user does: taps the toolbar's navigation icon and waits until it is open. */
    public static void openDrawer(Activity main) {
        android.support.v4.widget.DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(android.support.v4.view.GravityCompat.START)) {
            // The drawer is already open, so no tap is needed.
            return;
        }
        android.support.v7.widget.Toolbar bar = main.findViewById(R.id.toolbar);
        // Every ImageButton in the toolbar is tapped, and the navigation icon is one of them.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                tap(bar.getChildAt(i));
            }
        }
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        org.junit.Assert.assertTrue("the drawer did not open", waitFor(() -> {
            main.getWindow().getDecorView().draw(frame); // the drawer slides in as it is drawn
            return drawer.isDrawerOpen(android.support.v4.view.GravityCompat.START);
        }, 3000));
    }

    /** Waits for the activity to start another one, and hands back that intent. */
    public static Intent waitForStarted(final Activity activity, long millis) {
        final Intent[] started = new Intent[1];
        waitFor(new Condition() {
            @Override
            public boolean met() {
                // Each read takes the intent off the queue, so a later call sees only activities
                // started after it.
                started[0] = Shadows.shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        }, millis);
        return started[0];
    }

    /** The texts of the visible TextViews (buttons and edits included), in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree from the list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                // An empty field is listed by its hint, in brackets.
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** A finger drags the wheel (of the region dialogs) until this entry is in the middle, and lets go. */
    public static void spin(WheelView wheel, String to) {
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        // Each entry is taken as 40 dp high. At density 2 that is 80 px, so going from index 2 to
        // 5 gives y = 500 - 3*80 = 260, a drag 240 px upward.
        float y = 500 - (wheel.getData().indexOf(to) - wheel.getSelected()) * step;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, y, 0));
        // The wheel settles after the finger lifts, not during the touch events.
        waitFor(() -> to.equals(wheel.getSelectedText()), 10000);
        org.junit.Assert.assertEquals(to, wheel.getSelectedText());
    }

    /** Prints the screen (activity and visible texts) and saves its screenshot under target/screens. */
    public static File show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getName());
        for (String text : visibleTexts(activity)) {
            System.out.println("   " + text);
        }
        View decor = activity.getWindow().getDecorView();
        // A decor view that was never laid out has size 0, so 480x800 is used.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("   screenshot: " + file.getPath());
        return file;
    }
}
