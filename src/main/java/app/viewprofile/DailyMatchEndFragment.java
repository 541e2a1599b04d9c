/*
 * Shows a countdown to the next daily match batch and sends the user to the home screen from
 * either button. A "HH:mm:ss" string comes from the arguments, or from saved state after
 * recreation. onCreateView turns it into milliseconds, which drive the inner CountDownTimer
 * subclass. Once a second that timer redraws the text and a circular progress bar. The running
 * timer is kept in countdownTicker so onDestroyView can cancel it before its views go away, and
 * onSaveInstanceState stores the same string for the next view.
 */
package app.viewprofile;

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

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.nepalimatrimony.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DailyMatchEndFragment extends Fragment implements View.OnClickListener {

    public TextView timerText, searchText;
    public ProgressBar progressBar;
    /**
     * Countdown length in milliseconds, derived from timerValue. If parsing fails it keeps its
     * previous value, which is 0 on first use, and the timer starts with nothing to count.
     */
    public long timerMillis;
    /**
     * The "HH:mm:ss" text the countdown starts from, as received in the arguments or in saved
     * state.
     */
    public String timerValue;
    public CustomButton matchingButton;
    private CountDownTimer countdownTicker;


    public DailyMatchEndFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // Only the search link sets this flag. The matching-profile button and any other view
        // leave it false.
        boolean noDailyMatch = false;
        switch (v.getId()) {
            case R.id.matchingprofilebutton:
                // Both known buttons write "1" under the "NoPhoto" key before leaving.
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(DailyMatchEndFragment.this.getActivity(), "NoPhoto", "1");
                break;
            case R.id.search:
                noDailyMatch = true;
                SharedPreferenceData.getInstance().updateDataInSharedPreferences(DailyMatchEndFragment.this.getActivity(), "NoPhoto", "1");
                break;
            default:
                break;
        }

        Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
        intent.putExtra("noDailyMatch", noDailyMatch);
        // NEW_TASK together with CLEAR_TASK empties the existing task, so HomeScreenActivity
        // starts as the only activity of a fresh task and Back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Sets the shared selected tab to the "all matches" label, then finishes the host
        // activity.
        Constants.selectedTabName = getResources().getString(R.string.allMatches);
        getActivity().finish();
    }

    /**
     * Each tick receives the remaining milliseconds and writes them both as progress in whole
     * seconds and as "HH:mm:ss" text. Any error while updating the views is logged instead of
     * thrown.
     */
    public class CountdownTicker extends CountDownTimer {

        public CountdownTicker(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        public void onTick(long millis) {
            try {
                // Rounds the remaining time to seconds, so 5405000 ms gives 5405. Against the
                // maximum of 86400, the bar shows the fraction of a day left.
                progressBar.setProgress((int) Math.round(millis / 1000.0));
                // Hours first, then minutes and seconds with the larger units taken away. For
                // example, 5405000 ms is 1 h, 90 - 60 = 30 min and 5405 - 5400 = 5 s, shown as
                // "01:30:05".
                String millisText = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                timerText.setText(millisText);
            }catch (Exception e){
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }

        public void onFinish() {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.dailymatcheslast, container, false);
            timerText = (TextView) view.findViewById(R.id.progress);
            progressBar = (ProgressBar) view.findViewById(R.id.circularProgressBar);
            searchText = (TextView) view.findViewById(R.id.search);

            matchingButton = (CustomButton)view.findViewById(R.id.matchingprofilebutton);

            // After recreation the saved string is used instead of the arguments.
            if (savedInstanceState != null) {
                timerValue = savedInstanceState.getString("timervalue");

            } else {
                Bundle bundle = this.getArguments();
                if (bundle != null) {
                    timerValue = bundle.getString("timervalue");
                }
            }
            // Both strings are parsed with the same format, so subtracting the parse of "00:00:00"
            // cancels the shared epoch and time-zone offset. For example, "01:30:05" yields
            // 5405000 ms.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            try {
                Date timerDate = simpleDateFormat.parse(timerValue);
                Date zeroDate = simpleDateFormat.parse("00:00:00");
                timerMillis = timerDate.getTime() - zeroDate.getTime();
                // 86400 is the number of seconds in a day, the most an "HH:mm:ss" time of day can
                // reach. It uses the same unit as the seconds set in onTick.
                progressBar.setMax(86400);
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
            // Ticks every 1000 ms. The reference is kept so onDestroyView can cancel it.
            CountDownTimer mCountDownTimer = new CountdownTicker(timerMillis, 1000);
            long millis = timerMillis / 1000;
            long minutes = (millis / 60) % 60;
            long hours = millis / (60 * 60);
            countdownTicker = mCountDownTimer;
            mCountDownTimer.start();

            matchingButton.setOnClickListener(this);
            searchText.setOnClickListener(this);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further onTick calls from writing to views that are being released.
        // Nulling the field lets a new view start its own timer.
        if (countdownTicker != null) {
            countdownTicker.cancel();
            countdownTicker = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying this fragment also finishes its host activity, unless the host is only being recreated.
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
        CommonUtilities.getInstance().releaseBgMemory(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The original string is saved, not the time left, so a recreated view counts down again
        // from that value.
        outState.putString("timervalue", timerValue);
    }


}
