/*
 * Checks that BetterViewAnimator picks a child by view id rather than by index. Children with ids
 * 1 to 3 sit at indices 0 to 2, so id 3 displays index 2. An id that no child has throws
 * IllegalArgumentException and leaves id 3 displayed.
 */
package com.jallalix.ui.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BetterViewAnimatorTest {

    @Test public void showsTheChildWithTheIdAndRejectsAnUnknownId() {
        Context context = RuntimeEnvironment.getApplication();
        BetterViewAnimator animator = new BetterViewAnimator(context, null);
        for (int id = 1; id <= 3; id++) {
            View child = new View(context);
            child.setId(id);
            animator.addView(child);
        }
        animator.setDisplayedChildId(3);
        assertEquals(2, animator.getDisplayedChild());
        try {
            animator.setDisplayedChildId(4);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(3, animator.getDisplayedChildId());
        }
    }
}
