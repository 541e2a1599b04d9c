/*
 * Exposes the views of the alert settings page, including four RecyclerViews, their headers and
 * the more-alerts section. It registers no clickable views with ClickBinding, so adapters,
 * listeners and visibility are all set through these public fields. A field is null if the layout
 * has no view with its id, and a view of the wrong class under an id makes the constructor throw
 * ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.nepalimatrimony.R;

/** Binding of layout communication_selection_settings: the groups of alert settings and the more-alerts page. */
public class CommunicationSelectionBinding extends ClickBinding {
    public final View toolbarLayout;
    public final View progressLayout;
    /**
     * Typed as ScrollView so callers can scroll it, for example with smoothScrollTo, without
     * casting.
     */
    public final ScrollView scrollView;
    public final View viewLayout;
    public final View editLayout;
    public final View activityHeader;
    /**
     * The lists are typed as RecyclerViews, so their adapters and layout managers can be set
     * directly on the fields.
     */
    public final RecyclerView activityList;
    public final View matchHeader;
    public final RecyclerView matchRecommendationsList;
    public final View otherSettingsHeader;
    /**
     * Titles are TextViews so their text can be changed; headers stay plain Views.
     */
    public final TextView otherSettingsTitle;
    public final RecyclerView otherSettingsList;
    public final TextView alertsTitle;
    public final TextView alertsSubtitle;
    public final View moreAlertsHeader;
    public final View moreAlertsButton;
    public final View moreAlertsLayout;
    public final RecyclerView moreAlertsList;

    public CommunicationSelectionBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        toolbarLayout = root.findViewById(R.id.toolbarLayout);
        progressLayout = root.findViewById(R.id.progressLayout);
        scrollView = root.findViewById(R.id.scrollView);
        viewLayout = root.findViewById(R.id.viewLayout);
        editLayout = root.findViewById(R.id.editLayout);
        activityHeader = root.findViewById(R.id.activityHeader);
        activityList = root.findViewById(R.id.activityList);
        matchHeader = root.findViewById(R.id.matchHeader);
        matchRecommendationsList = root.findViewById(R.id.matchRecommendationsList);
        otherSettingsHeader = root.findViewById(R.id.otherSettingsHeader);
        otherSettingsTitle = root.findViewById(R.id.otherSettingsTitle);
        otherSettingsList = root.findViewById(R.id.otherSettingsList);
        alertsTitle = root.findViewById(R.id.alertsTitle);
        alertsSubtitle = root.findViewById(R.id.alertsSubtitle);
        moreAlertsHeader = root.findViewById(R.id.moreAlertsHeader);
        moreAlertsButton = root.findViewById(R.id.moreAlertsButton);
        moreAlertsLayout = root.findViewById(R.id.moreAlertsLayout);
        moreAlertsList = root.findViewById(R.id.moreAlertsList);
    }
}
