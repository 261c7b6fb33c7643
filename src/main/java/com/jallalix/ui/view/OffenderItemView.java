/*
 * Card that shows one Offender as a photo, name, offense and address. The constructor injects the
 * image loader, and onFinishInflate binds the child views. Only after both have run can bindTo
 * fill them. bindTo may be called again with a new item, and each call resets text and visibility
 * for every field.
 */
package com.jallalix.ui.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalix.R;
import com.jallalix.JallaLixApplication;
import com.jallalix.api.data.Offender;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class OffenderItemView extends CardView {

  @BindView(R.id.image) ImageView mImage;
  @BindView(R.id.name) TextView mName;
  @BindView(R.id.description) TextView mDescription;
  @BindView(R.id.address) TextView mAddress;

  @Inject Picasso mPicasso;

  public OffenderItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection happens in the constructor so that mPicasso is set before any bindTo call.
    JallaLixApplication.get(context).getComponent().inject(this);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Child views exist only once inflation finishes, so binding them earlier would fail the
    // required-view lookups.
    ButterKnife.bind(this);
  }

  //@formatter:off
  public void bindTo(Offender item) {
    // fit() waits until mImage is measured and scales to its size. The same drawable is shown
    // while loading and if the load fails.
    mPicasso.load(item.imageUrl)
       .fit()
       .noFade()
       .placeholder(R.drawable.ic_account_circle_black_large)
       .error(R.drawable.ic_account_circle_black_large)
       .into(mImage);
    mName.setText(item.name);
    mDescription.setText(item.offense);
    mAddress.setText(item.address);
    // Both branches are set on each call, so a card rebound from an item with an empty offense to
    // one with text shows the field again. A null or empty string gives GONE.
    mDescription.setVisibility(TextUtils.isEmpty(item.offense) ? GONE : VISIBLE);
    mAddress.setVisibility(TextUtils.isEmpty(item.address) ? GONE : VISIBLE);
  }
  //@formatter:on
}
