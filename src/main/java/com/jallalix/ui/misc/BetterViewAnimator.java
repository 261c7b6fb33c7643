/*
 * ViewAnimator that selects the shown child by its view id instead of its index.
 */
package com.jallalix.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

public class BetterViewAnimator extends ViewAnimator {
  public BetterViewAnimator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDisplayedChildId(int id) {
    // Asking for the child already shown does nothing. Otherwise the children are scanned in
    // order; for example, with ids A, B, C showing A, asking for C shows index 2.
    if (getDisplayedChildId() != id) {
      int count = getChildCount();
      for (int i = 0; i < count; i++) {
        if (getChildAt(i).getId() == id) {
          setDisplayedChild(i);
          return;
        }
      }

      throw new IllegalArgumentException("No view with ID " + id);
    }
  }

  public int getDisplayedChildId() {
    // Needs at least one child, since getChildAt returns null past the last index.
    return getChildAt(getDisplayedChild()).getId();
  }
}
