package com.galronor.dmv;

import android.app.Activity;

/**
 * Back on any screen leaves it for the one before it.
 */
public class AppExitHelper
{
    public static void handleBackPressed(Activity activity)
    {
        // Only finishes this screen; the back stack shows the one before.
        activity.finish();
    }
}
