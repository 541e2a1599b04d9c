/*
 * Shows a fixed confirmation layout and, one second after each resume, toasts a message and
 * finishes the host activity; pausing cancels that pending close.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brinora.R;
import com.brinora.utils.CommonUtilities;

public class FeedbackSuccessFragment extends Fragment {

    private View rootView;

    /**
     * Recreated on each onResume, so onPause clears only what the latest resume posted.
     */
    private Handler handler;

    public FeedbackSuccessFragment() {
        rootView = null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {

        if (rootView == null) {
            // Inflated once and reused on later onCreateView calls.
            rootView = inflater.inflate(R.layout.feedback_success, container, false);
        }
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The no-argument Handler binds to the looper of the calling thread, the main thread here
        // since onResume runs there.
        handler = new Handler();
        // getActivity() is read when the runnable fires, so the fragment must still be attached
        // one second later. The pending close is removed in onPause and posted again on resume.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                CommonUtilities.getInstance().displayToastMessage(" Moving to previous screen", getActivity());
                getActivity().finish();
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // A null token removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().onTrimMemory(20);
        System.gc();
    }
}
