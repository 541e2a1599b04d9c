package com.brinora.view.reportabuse;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nepalimatrimony.R;

/** Edge: reporting a member's phone number (extra "oppositematriid"); the report form is not part of this project yet. */
public class PhonecallReportAbuse extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.report_number_title);
        TextView member = new TextView(this);
        member.setText(getIntent().getStringExtra("oppositematriid"));
        setContentView(member);
    }
}
