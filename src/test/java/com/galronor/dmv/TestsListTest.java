/*
 * Opens the tests list with Alaska chosen and checks the title and the row texts built from the
 * state rule. A tapped row must open the quiz at that test's first question once the interstitial
 * has run.
 */
package com.galronor.dmv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestsListTest {
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheStatesTestsAndOpensOneAtItsFirstQuestion() {
        Tests tests = Screens.startTests("Alaska");
        assertEquals("Alaska Tests", tests.getSupportActionBar().getTitle().toString());
        // 24 progress entries are loaded although only three tests are listed for Alaska.
        assertEquals(24, Tests.testProgressList.size());
        ListView list = tests.findViewById(R.id.person_list_view);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Practice Test 2", text(row, R.id.person_name_label));
        assertEquals("5 questions \t 1 mistakes allowed", text(row, R.id.person_address_label));
        // A test not yet taken shows its number instead of a percentage.
        assertEquals("2", text(row, R.id.current_progress));

        assertNotNull(tests.interstitialAd);
        shadowOf(list).performItemClick(1);
        // The first tap shows the ad; its dismissal clears the field and starts the quiz at row
        // 1's offset, 5.
        assertNull(tests.interstitialAd);
        assertEquals(5, shadowOf(tests).getNextStartedActivity().getIntExtra("intVariableName", -1));
        // With no ad left, the second tap still starts the quiz; row 2 gives offset 10.
        shadowOf(list).performItemClick(2);
        assertEquals(10, shadowOf(tests).getNextStartedActivity().getIntExtra("intVariableName", -1));
    }
}
