/*
 * Butter Knife binder that finds the name text, image and distance views in a source view and
 * stores them in the adapter's fields. It returns an unbinder that later nulls those same fields.
 */
package com.jallalix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalix.R;

/**
 * Find views used in the map marker info window layout.
 */
public class MyInfoWindowAdapter$$ViewBinder<T extends MyInfoWindowAdapter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyInfoWindowAdapter$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView throws if the id is missing and castView throws if the view is not of the
    // field's type; the quoted text names the field in that error.
    target.mName = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    target.mImageView = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.image, "field 'mImageView'"), R.id.image, "field 'mImageView'");
    target.mDistance = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.distance, "field 'mDistance'"), R.id.distance, "field 'mDistance'");

    return unbinder;
  }

  protected MyInfoWindowAdapter$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
    return new MyInfoWindowAdapter$$ViewBinder$InnerUnbinder<>(target);
  }
}
