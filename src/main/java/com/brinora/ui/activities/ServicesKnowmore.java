/*
 * Shows a detail page for one services tab, chosen by the int extra "Page". showCommonData builds
 * the whole screen. It titles the toolbar from ServicesPagerAdapter.TITLES and applies one light
 * font to every heading and description. Page 0 keeps the layout's own content, while page 2 swaps
 * in its own images, texts, button label and background. The button registers interest through
 * CommonServiceCodes with page-specific codes, moves ServiceActivity's pager to the same page and
 * closes this screen.
 */
package com.brinora.ui.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.brinora.R;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.adapter.ServicesPagerAdapter;
import com.brinora.ui.fragments.CommonBrandsFragment;
import com.brinora.utils.CommonServiceCodes;

public class ServicesKnowmore extends BaseScreenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            // A missing extra yields page 0. Any value must be a valid index into
            // ServicesPagerAdapter.TITLES; otherwise the title lookup throws inside
            // showCommonData's try, and the views after it are never configured.
            int pos= getIntent().getIntExtra("Page",0);
            showCommonData(pos);
        }catch (Exception e){
            e.getMessage();
        }
    }

    /**
     * pos is final because the click listener below captures it.
     */
    private void showCommonData(final int pos) {
        try{
            setContentView(R.layout.fragment_services_knowmore);
            Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setTitle(ServicesPagerAdapter.TITLES[pos]);
            }
            LinearLayout lay= (LinearLayout) findViewById(R.id.layHead);
            CustomButton btnGetTouch=(CustomButton)findViewById(R.id.btnGetTouch);
            ImageView ivImageLine=(ImageView)findViewById(R.id.ivImageLine);

            ImageView ivChild1=(ImageView)findViewById(R.id.ivChild1);
            ImageView ivChild2=(ImageView)findViewById(R.id.ivChild2);
            ImageView ivChild3=(ImageView)findViewById(R.id.ivChild3);
            ImageView ivChild4=(ImageView)findViewById(R.id.ivChild4);

            TextView tvHead1=(TextView)findViewById(R.id.tvHead1);
            TextView tvHead2=(TextView)findViewById(R.id.tvHead2);

            TextView tvChildHead1=(TextView)findViewById(R.id.tvChildHead1);
            TextView tvChildHead2=(TextView)findViewById(R.id.tvChildHead2);
            TextView tvChildHead3=(TextView)findViewById(R.id.tvChildHead3);
            TextView tvChildHead4=(TextView)findViewById(R.id.tvChildHead4);

            TextView tvChildDesc1=(TextView)findViewById(R.id.tvChildDesc1);
            TextView tvChildDesc2=(TextView)findViewById(R.id.tvChildDesc2);
            TextView tvChildDesc3=(TextView)findViewById(R.id.tvChildDesc3);
            TextView tvChildDesc4=(TextView)findViewById(R.id.tvChildDesc4);

            // Loaded from assets each time the screen is built. Headings get the bold style of
            // this face and descriptions the plain one.
            Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.otf");
            tvHead1.setTypeface(face,Typeface.BOLD);
            tvHead2.setTypeface(face);

            tvChildHead1.setTypeface(face,Typeface.BOLD);
            tvChildHead2.setTypeface(face,Typeface.BOLD);
            tvChildHead3.setTypeface(face,Typeface.BOLD);
            tvChildHead4.setTypeface(face,Typeface.BOLD);

            tvChildDesc1.setTypeface(face);
            tvChildDesc2.setTypeface(face);
            tvChildDesc3.setTypeface(face);
            tvChildDesc4.setTypeface(face);

            btnGetTouch.setBackgroundResource(R.drawable.rounded_btn_services);

            // Page 0 keeps the layout's images and texts and only shows the divider image. Page 2
            // replaces all four child images and texts with its own resources and hides the
            // divider. Any other page keeps the layout as inflated.
            if (pos==0){
                ivImageLine.setVisibility(View.VISIBLE);
            }else if (pos==2){

                ivChild1.setImageResource(R.drawable.img_responsibility);
                ivChild2.setImageResource(R.drawable.img_search);
                ivChild3.setImageResource(R.drawable.img_communication);
                ivChild4.setImageResource(R.drawable.img_prospects);

                tvHead1.setText(getResources().getString(R.string.tvHead1));
                tvHead2.setText(getResources().getString(R.string.tvChildHead1));

                tvChildHead1.setText(getResources().getString(R.string.tvChildHead1));
                tvChildHead2.setText(getResources().getString(R.string.tvChildHead2));
                tvChildHead3.setText(getResources().getString(R.string.tvChildHead3));
                tvChildHead4.setText(getResources().getString(R.string.tvChildHead4));

                tvChildDesc1.setText(getResources().getString(R.string.tvChildDesc1));
                tvChildDesc2.setText(getResources().getString(R.string.tvChildDesc2));
                tvChildDesc3.setText(getResources().getString(R.string.tvChildDesc3));
                tvChildDesc4.setText(getResources().getString(R.string.tvChildDesc4));
                ivImageLine.setVisibility(View.GONE);

                btnGetTouch.setText(getResources().getString(R.string.i_am_intersted));
                lay.setBackgroundColor(getResources().getColor(R.color.assisted_services_bg));
            }


            // Interest codes differ per page: "2", "61" for page 0 and "1", "171" for page 2.
            // Other pages send nothing but still move the pager and finish. Page 0 also sets the
            // shared EliteInterest flag first.
            btnGetTouch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pos == 0){
                        CommonBrandsFragment.EliteInterest=true;
                        CommonServiceCodes.getInstance().getBrandServiceInterest("2", "61", ServicesKnowmore.this);
                    }else if (pos == 2){
                        CommonServiceCodes.getInstance().getBrandServiceInterest("1", "171", ServicesKnowmore.this);
                    }
                    // Uses ServiceActivity's static pager, which is skipped when that activity has
                    // not been created in this process.
                    if (ServiceActivity.pager != null)
                        ServiceActivity.pager.setCurrentItem(pos);
                    finish();
                }
            });
        }catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike ServiceActivity, back here only finishes: there is no exit transition and no
        // change to EliteInterest.
        finish();
    }
}
