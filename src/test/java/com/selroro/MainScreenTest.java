/*
 * Resolves the launcher activity from the package manager instead of naming one, drives it through
 * Robolectric's create, start and resume, checks that the main screen's views exist and that the
 * start button reads Start, then prints the title, the options menu and the visible view tree. The
 * search server stops in the finally block, so a failed assertion doesn't leave it running.
 */
package com.selroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Launches the manifest's launcher activity with the search stand-in running and SEARCH_URL
 * pointed at it, and prints what the main screen shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void launcherShowsTheMainScreen() throws Exception {
        HttpServer server = TestSupport.searchServer();
        try {
            android.app.Application app = TestSupport.app();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The class name comes from the launch intent, so the test follows whichever activity
            // the manifest marks as launcher.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

            for (int id : new int[]{R.id.editTextUrl, R.id.editTextSave, R.id.mainScroll, R.id.textViewStatus,
                    R.id.textViewEmails, R.id.textViewQueue, R.id.buttonStatus, R.id.buttonFileHelp, R.id.adView}) {
                assertNotNull(main.findViewById(id));
            }
            assertEquals("Start", ((TextView) main.findViewById(R.id.buttonStart)).getText().toString());
            System.out.println("== " + main.getTitle() + " (search stand-in at " + AppUtils.getString2(app, "SEARCH_URL", "SEARCH_URL", "") + ")");
            // The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill; it is
            // never shown.
            android.view.Menu menu = new android.widget.PopupMenu(main, main.findViewById(R.id.buttonStart)).getMenu();
            main.onCreateOptionsMenu(menu);
            StringBuilder items = new StringBuilder("menu:");
            for (int i = 0; i < menu.size(); i++) {
                items.append(" [").append(menu.getItem(i).getTitle()).append("]");
            }
            System.out.println(items);
            print(main.getWindow().getDecorView().findViewById(android.R.id.content), "");
        } finally {
            server.stop(0);
        }
    }

    /**
     * Prints one line per visible TextView (buttons and edit fields included) and per other view
     * that has an id; an invisible or gone view is skipped together with all its children.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id has a negative id, so it prints no name and adds no indent.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // For example, an unnamed layout holding buttonStart prints nothing itself and its child
        // prints at the same indent, while a named view indents its children by two spaces.
        String inner = name.isEmpty() ? indent : indent + "  ";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": \"" + text.getText() + "\""
                    + (text.getHint() != null ? " (hint " + text.getHint() + ")" : ""));
        } else if (!name.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), inner);
            }
        }
    }
}
