/*
 * Lists search results and reports taps. update() replaces the adapter's contents, getView binds
 * each Offender to a recycled or freshly inflated OffenderItemView, and onItemClick posts the
 * tapped Offender on the shared RxBus.
 */
package com.jallalix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jallalix.R;
import com.jallalix.JallaLixApplication;
import com.jallalix.api.data.Offender;
import com.jallalix.messaging.RxBus;
import com.jallalix.messaging.ViewEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows the results as cards; a tapped card is sent on the RxBus as a ViewEvent.
 */
public class OffenderListView extends ListView implements AdapterView.OnItemClickListener {

    @Inject RxBus mRxBus;

    private final ArrayAdapter<Offender> mAdapter;

    public OffenderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs first, so mRxBus is set before any click can reach onItemClick.
        JallaLixApplication.get(context).getComponent().inject(this);
        // Resource id 0 is never inflated, because getView is overridden and builds its own rows.
        mAdapter = new ArrayAdapter<Offender>(context, 0) {
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds because this adapter only creates OffenderItemView rows, so any
                // recycled convertView is one of them.
                OffenderItemView view = (OffenderItemView) convertView;
                if (view == null) {
                    view = (OffenderItemView) LayoutInflater.from(getContext())
                        .inflate(R.layout.view_offender_item, parent, false);
                }
                view.bindTo(getItem(position));
                return view;
            }
        };
        setAdapter(mAdapter);
        setOnItemClickListener(this);
    }

    public void update(List<Offender> offenders) {
        // Clearing before adding means old results never mix with new ones; an empty list leaves
        // the view empty.
        mAdapter.clear();
        mAdapter.addAll(offenders);
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mRxBus.send(new ViewEvent(mAdapter.getItem(position)));
    }
}
