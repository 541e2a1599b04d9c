/*
 * Counts down to the next daily matches from an "HH:mm:ss" string taken from saved state or from
 * the fragment arguments. onCreateView parses that string to milliseconds and starts a
 * CounterClass that ticks every second, filling a circular progress bar and a time label. Either
 * of the two buttons stores the NoPhoto flag, sends analytics and restarts HomeScreenActivity in a
 * cleared task on the all matches tab. The timer is cancelled when the view is destroyed, and the
 * host activity is finished when the fragment is destroyed outside a configuration change.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DailyMatchesCompleteFragment extends Fragment implements View.OnClickListener {

    /**
     * Milliseconds left, derived from timervalue; stays 0 if parsing never succeeds.
     */
    private long difference;
    private String timervalue;
    private ProgressBar _progressBar;
    private TextView hour, searchprofile;
    private CustomButton matches;
    private Activity context;
    private CountDownTimer counterTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;

        try{
            view = inflater.inflate(com.brinora.R.layout.dailymatcheslast, container, false);

            initializeView(view);

            // Saved state is checked before the arguments, so a re-created fragment uses the value
            // written in onSaveInstanceState.
            if (savedInstanceState != null) {
                timervalue = savedInstanceState.getString("timervalue");
            } else {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    // Do something with the values passed to us.
                    timervalue = arguments.getString("timervalue");
                }
            }

            // Both strings are parsed with the same format and time zone, so subtracting the parse
            // of "00:00:00" cancels the day offset: "01:30:00" gives 5,400,000 ms. A null or
            // malformed value throws here, and the timer then starts from the previous difference.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            try {
                Date d1 = simpleDateFormat.parse(timervalue);
                Date d2 = simpleDateFormat.parse("00:00:00");
                difference = d1.getTime() - d2.getTime();
                // 86,400 is the number of seconds in 24 hours, which matches the unit of seconds
                // that onTick uses for progress.
                _progressBar.setMax(86400);
            } catch (Exception e) {
                e.printStackTrace();
            }
            counterTimer = new CounterClass(difference, 1000).start();
            matches.setOnClickListener(this);
            searchprofile.setOnClickListener(this);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return view;
    }

    public class CounterClass extends CountDownTimer {

        public CounterClass(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Progress is the number of seconds left, rounded: 5,399,600 ms gives 5,400.
                _progressBar.setProgress((int) Math.round(millisUntilFinished / 1000.0));
                // Each field subtracts the larger units already counted: for 5,399,600 ms, hours
                // are 1, minutes 89 - 60 = 29 and seconds 5,399 - 5,340 = 59, shown as "01:29:59".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                hour.setText(hms);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Nothing happens at zero; the label keeps the text of the last tick.
         */
        @Override
        public void onFinish() {
        }
    }

    @Override
    public void onAttach(Activity context){
        super.onAttach(context);
        // Kept for the resource lookups in onClick.
        this.context = context;
    }

    private void initializeView(View view) {
        hour = (TextView)view.findViewById(com.brinora.R.id.progress);
        _progressBar = (ProgressBar)view.findViewById(com.brinora.R.id.circularProgressBar);
        searchprofile = (TextView)view.findViewById(com.brinora.R.id.search);
        matches = (CustomButton)view.findViewById(com.brinora.R.id.matchingprofilebutton);
    }

    @Override
    public void onClick(View view) {
        // Both cases set NoPhoto to "1" and report different analytics labels; the home screen
        // start below runs after either case.
        switch (view.getId()) {
            case com.brinora.R.id.matchingprofilebutton:
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(getActivity(), "NoPhoto", "1");
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(com.brinora.R.string.category_Daily_Matches), context.getResources().getString(com.brinora.R.string.action_click),
                        context.getResources().getString(com.brinora.R.string.label_End_Profile_Matching_Profiles), 1);
                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(com.brinora.R.string.label_End_Profile_Matching_Profiles), getActivity());
                break;
            case com.brinora.R.id.search:
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(getActivity(), "NoPhoto", "1");
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(com.brinora.R.string.category_Daily_Matches), context.getResources().getString(com.brinora.R.string.action_click),
                        context.getResources().getString(com.brinora.R.string.label_End_Profile_Search), 1);
                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(com.brinora.R.string.label_End_Profile_Search), getActivity());
                break;
        }
        // The flags clear the existing task so HomeScreenActivity becomes its only activity, and
        // the host activity is then finished.
        startActivity(new Intent(getActivity(), HomeScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        Constants.selectedTabName = getResources().getString(com.brinora.R.string.allMatches);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Null if onCreateView failed before starting the timer; cancelling stops ticks from
        // updating views that no longer exist.
        if (counterTimer != null) {
            counterTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A configuration change keeps the host alive for the re-created fragment; otherwise
        // leaving this screen ends the activity.
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
        CommonUtilities.getInstance().releaseBgMemory(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The starting string is saved rather than the time left, so a re-created view counts down
        // again from the same value.
        super.onSaveInstanceState(outState);
        // Save UI state changes to the savedInstanceState.
        outState.putString("timervalue", timervalue);
    }
}
