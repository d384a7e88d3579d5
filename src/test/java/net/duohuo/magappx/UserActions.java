package net.duohuo.magappx;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What a user can do with a screen: tap or type into a view that is shown, has a size and lies inside the window
 * (scrolling a scroll view to it first, as a user would), and read the texts that are on screen. {@link #picture}
 * draws a screen to a PNG in the folder the system property {@code shots} names (none: nothing is written).
 */
public final class UserActions {

    private UserActions() {
    }

    /** Whether a user sees the view: shown, with a size, and some of it inside the window. */
    public static boolean onScreen(View view) {
        // A null view counts as not on screen. getGlobalVisibleRect is false when the view is
        // wholly clipped out of the window.
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new Rect());
    }

    /** Brings a view a user could scroll to onto the screen, then asserts that it is there. */
    static View reach(View view, String what) {
        // fail throws, so a null view never reaches the lines below.
        if (view == null) {
            fail(what + ": no such view on the screen");
        }
        // Only a shown view is scrolled. immediate=true makes enclosing scroll views jump without
        // animation, and the run lets layout settle before the check.
        if (view.isShown() && !onScreen(view)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            StartApp.run(100);
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(what + " is not on screen (shown " + view.isShown() + ", size " + view.getWidth() + "x"
                + view.getHeight() + " at " + at[0] + "," + at[1] + ", translation " + view.getTranslationY() + ")", onScreen(view));
        return view;
    }

    public static void tap(View view) {
        // describe is computed before reach, so a null view is reported as "a missing view".
        reach(view, describe(view)).performClick();
        StartApp.run(200);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void longPress(View view) {
        reach(view, describe(view)).performLongClick();
        StartApp.run(200);
    }

    /** Taps the view on screen that shows the text (or the nearest clickable view holding it). */
    public static void tapText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            fail("no \"" + text + "\" on screen; the screen shows " + texts(root));
        }
        View target = view;
        // Climbs to the nearest clickable ancestor but stops at a list row, because a row is
        // clicked through its list.
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AbsListView)) {
            target = (View) target.getParent();
        }
        // A row that is not clickable itself is clicked through its list with its own position and
        // id, as the list does on a tap.
        if (!target.isClickable() && target.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) target.getParent();
            list.performItemClick(target, list.getPositionForView(target), list.getItemIdAtPosition(list.getPositionForView(target)));
            StartApp.run(200);
            return;
        }
        // With no clickable ancestor, the text view itself is tapped.
        tap(target.isClickable() ? target : view);
    }

    public static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    public static void tapText(Dialog dialog, String text) {
        tapText(dialog.getWindow().getDecorView(), text);
    }

    public static void type(View field, String text) {
        TextView input = (TextView) reach(field, describe(field));
        input.requestFocus();
        // Sets the whole text at once; no key events are sent.
        input.setText(text);
        StartApp.run(100);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    /** The view on screen showing the text, or null. */
    public static View withText(View root, String text) {
        // A subtree that is off screen is skipped whole. The match is on the whole text and is
        // found depth-first, the first match winning.
        if (!onScreen(root)) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a user reads on the screen. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The text of a view, asserting that a user sees it. */
    public static String text(View view) {
        return ((TextView) reach(view, describe(view))).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static void collect(View view, List<String> texts) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen to {@code <shots>/<name>.png} when the system property {@code shots} names a folder. */
    public static void picture(Activity activity, String name) {
        picture(activity.getWindow().getDecorView(), name);
    }

    public static void picture(View root, String name) {
        String dir = System.getProperty("shots");
        // With no shots property, or a root not yet laid out, nothing is written.
        if (dir == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A new ARGB bitmap is transparent; white fills what the views leave unpainted.
        bitmap.eraseColor(0xffffffff);
        root.draw(new Canvas(bitmap));
        new File(dir).mkdirs();
        // An existing picture with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static String describe(View view) {
        if (view == null) {
            return "a missing view";
        }
        try {
            // A view without an id, or whose id has no resource entry, makes getResourceEntryName
            // throw; it is then described by its class and text.
            return view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
        }
    }
}
