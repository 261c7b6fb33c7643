/*
 * Looks up an OffenderItemView's image, name, description and address views by resource id and
 * stores them in its fields. It returns an unbinder that later clears those fields.
 */
package com.jallalix.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalix.R;

public class OffenderItemView$$ViewBinder<T extends OffenderItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target, so the caller receives it
    // even though the fields are filled afterwards.
    OffenderItemView$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is missing from the inflated layout. castView then
    // converts the View to the field's declared type.
    target.mImage = finder.castView(finder.<View>findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'");
    target.mName = finder.castView(finder.<View>findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    target.mDescription = finder.castView(finder.<View>findRequiredView(source, R.id.description, "field 'mDescription'"), R.id.description, "field 'mDescription'");
    target.mAddress = finder.castView(finder.<View>findRequiredView(source, R.id.address, "field 'mAddress'"), R.id.address, "field 'mAddress'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that also clears its own fields.
   */
  protected OffenderItemView$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new OffenderItemView$$ViewBinder$InnerUnbinder<>(target);
  }
}
