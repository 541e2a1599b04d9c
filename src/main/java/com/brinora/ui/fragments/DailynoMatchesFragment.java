/*
 * Shows the no daily matches screen with a single search link. A tap on it sends an analytics
 * event, saves NoPhoto as "1", opens HomeScreenActivity in a cleared task and finishes the host
 * activity.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinora.R;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.GAAnalyticsOperations;

public class DailynoMatchesFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach; onClick uses it for resources, analytics and preferences.
     */
    private Activity context;

    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(com.brinora.R.layout.nodailymatches, container, false);

            initializeView(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;

    }

    private void initializeView(View view) {
        TextView searcb = (TextView) view.findViewById(com.brinora.R.id.search);
        // The fragment itself handles the tap, and onClick tells it apart by view id.
        searcb.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.brinora.R.id.search:
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(com.brinora.R.string.category_Daily_Matches), context.getResources().getString(com.brinora.R.string.action_click),
                        context.getResources().getString(com.brinora.R.string.label_No_Daily7_Matching_Search), 1);
                // Keys and values are paired by array position, here the single pair NoPhoto =
                // "1".
                SharedPreferenceData.getInstance().SaveDataInSharedPreferences(context, new String[]{"NoPhoto"}, new String[]{"1"});
                Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
                // These flags clear the existing task, so HomeScreenActivity starts as its only
                // activity and back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }
}
