/*
 * Adapts a list of daily-match profiles into card views for a SwipeFlingAdapterView deck. The list
 * is kept as passed, not copied, so adding or removing profiles in the caller's list changes what
 * getCount and getView report. Each card is inflated once and then recycled. getView resets every
 * part of it (texts, swipe indicators and photo), because a recycled card still shows the previous
 * profile.
 */
package app.core.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.model.Daily7Model;
import com.brinora.utils.CommonUtilities;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.util.ArrayList;

/** The cards of the daily matches deck: one profile a card, its first photo, name and id; the top card is position 0. */
public class CardStackAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<Daily7Model.D7ALLPROFILEDETAILS> profiles;

    public CardStackAdapter(Activity activity, ArrayList<Daily7Model.D7ALLPROFILEDETAILS> profiles, SwipeFlingAdapterView stack) {
        this.activity = activity;
        this.profiles = profiles;
    }

    @Override
    public int getCount() {
        return profiles.size();
    }

    @Override
    public Object getItem(int position) {
        return profiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so after the top profile is removed the next one reports id 0.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View card = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.dailymatch_card, parent, false);
        Daily7Model.D7ALLPROFILEDETAILS profile = profiles.get(position);
        ((TextView) card.findViewById(R.id.card_name)).setText(profile.DISPLAYNAME);
        ((TextView) card.findViewById(R.id.card_matriid)).setText(profile.MATRIID);
        card.findViewById(R.id.item_swipe_left_indicator).setAlpha(0);
        card.findViewById(R.id.item_swipe_right_indicator).setAlpha(0);
        // Only the first photo is used: PHOTOPATH "p" with PHOTOBIG "a.jpg,b.jpg" gives "p/a.jpg".
        // A null or empty PHOTOBIG passes null to the loader instead.
        String photo = profile.PHOTOBIG == null || profile.PHOTOBIG.isEmpty() ? null : profile.PHOTOPATH + "/" + profile.PHOTOBIG.split(",")[0];
        CommonUtilities.getInstance().loadGlideImage(activity, photo, (ImageView) card.findViewById(R.id.card_photo),
                R.drawable.no_image, R.drawable.no_image, 0, false, true);
        return card;
    }
}
