/*
 * Shows one carousel slide: it reads its index from the fragment arguments, looks up that entry in
 * AssistedServiceFragment's static list, and fills in the name, the quoted reason and a circular
 * picture. The reason text is wrapped in opening and closing quote images through an HTML image
 * getter.
 */
package com.brinora.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brinora.R;
import com.brinora.data.parser.AssistedData;
import com.brinora.helpers.CircleTransform;

import java.util.ArrayList;

public class AssistedServicePager extends Fragment {
    /**
     * Index into the shared list; stays 0 when no arguments were supplied.
     */
    private int mposition = 0;
    private ArrayList<AssistedData> data = new ArrayList<AssistedData>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {

            mposition = args.getInt("mposition");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Takes the same list object the host fragment filled, not a copy, so that list must
        // already hold this position.
        data = AssistedServiceFragment.AssisDataArray;
        final View displayview = inflater.inflate(R.layout.assisted_item, container, false);
        initalizeview(displayview);
        return displayview;
    }

    /**
     * Method to initialize the views
     */
    private void initalizeview(View view) {
        // Maps the two quote-mark image names used in the HTML below to drawables; any other
        // source yields null.
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id;

                switch (source) {
                    case "assis_doublequatef.png":
                        id = R.drawable.assis_doublequatef;
                        break;
                    case "assis_doublequateb.png":
                        id = R.drawable.assis_doublequateb;
                        break;
                    default:
                        return null;
                }
                Drawable d = getResources().getDrawable(id);
                // Bounds must be set for the drawable to take up space in the text; both quote
                // marks are drawn at 50 by 50.
                d.setBounds(0, 0, 50, 50);
                return d;
            }
        };
        // The reason is placed between an opening and a closing quote image, separated by spaces.
        Spanned cs = Html.fromHtml("<img src='assis_doublequatef.png'/> " + data.get(mposition).getReason() + " <img src='assis_doublequateb.png'/>", imageGetter, null);

        TextView txtname = (TextView) view.findViewById(R.id.txtAssisName);
        TextView txtslide = (TextView) view.findViewById(R.id.txtAssisSlide);
        ImageView circularImageView = (ImageView) view.findViewById(R.id.imgAssisSlide);

        txtname.setText(data.get(mposition).getName());
        txtslide.setText(cs);

        // Loads the slide's drawable resource and crops it into a circle with CircleTransform.
        Glide.with(getActivity()).load(data.get(mposition).getAssisted_img())
                .apply(((RequestOptions) new RequestOptions().fitCenter()).transform(new CircleTransform(getActivity())))
                .into(circularImageView);

    }


}
