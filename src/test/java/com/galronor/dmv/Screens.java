package com.galronor.dmv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps the app tests share: the first start, a state chosen on its screen, the next screen. */
final class Screens {
    /**
     * On a first start this copies the bundled database, which the other steps read.
     */
    static ActivityController<MainActivity> firstStart() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void pick(SelectState select, String state) {
        ListView states = select.findViewById(R.id.state_list);
        for (int i = 0; i < states.getCount(); i++) {
            if (states.getItemAtPosition(i).toString().equals(state)) {
                // Reaches the list's listener as a tap would; a name not in the list clicks
                // nothing.
                shadowOf(states).performItemClick(i);
            }
        }
    }

    /** The first start, then the state chosen. */
    static void chooseState(String state) {
        // Started first so the database exists before the picker writes to it.
        firstStart();
        pick(Robolectric.buildActivity(SelectState.class).setup().get(), state);
    }

    /** The first start, then the state chosen and the tests list opened, as before a quiz. */
    static Tests startTests(String state) {
        chooseState(state);
        return Robolectric.buildActivity(Tests.class).setup().get();
    }

    /** Opens the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent, so T must match it or the cast fails where the result
        // is used.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static int background(View view) {
        // Throws ClassCastException if the background is not a plain color.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
