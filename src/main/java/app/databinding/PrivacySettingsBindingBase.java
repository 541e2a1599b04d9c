/*
 * Holds the ten views of one privacy setting, which the subclass resolves and passes to the
 * constructor, plus the PrivacyDetails shown. Data binding's generic setVariable routes any
 * PrivacyDetails to the abstract setPrivacyDetails, which the subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brinora.data.model.PrivacySettingsModelNew;

/** Base of the binding of layout privacy_settings_item (PrivacySettingsBinding): one privacy setting's views. */
public abstract class PrivacySettingsBindingBase extends ViewDataBinding {
    public final Button btnViewList;
    public final CheckBox chkViewed;
    public final CheckBox chkAll;
    public final CardView layoutPrivacyItem;
    public final RadioGroup radioGroupPrivacy;
    public final ConstraintLayout layoutPrivacyOptions;
    public final RadioButton switchPrivacyOnlyAccess;
    public final RadioButton switchPrivacyAll;
    public final TextView txtList;
    public final TextView txtPrivacyTitle;
    /**
     * Protected so the subclass can keep and read the current details; this base class only
     * declares it.
     */
    protected PrivacySettingsModelNew.PrivacyDetails privacyDetails;

    protected PrivacySettingsBindingBase(Object bindingComponent, View root, int localFieldCount, Button btnViewList,
                                         CheckBox chkViewed, CheckBox chkAll, CardView layoutPrivacyItem,
                                         RadioGroup radioGroupPrivacy, ConstraintLayout layoutPrivacyOptions,
                                         RadioButton switchPrivacyOnlyAccess, RadioButton switchPrivacyAll,
                                         TextView txtList, TextView txtPrivacyTitle) {
        // localFieldCount goes straight to ViewDataBinding, which uses it for the observable
        // fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.btnViewList = btnViewList;
        this.chkViewed = chkViewed;
        this.chkAll = chkAll;
        this.layoutPrivacyItem = layoutPrivacyItem;
        this.radioGroupPrivacy = radioGroupPrivacy;
        this.layoutPrivacyOptions = layoutPrivacyOptions;
        this.switchPrivacyOnlyAccess = switchPrivacyOnlyAccess;
        this.switchPrivacyAll = switchPrivacyAll;
        this.txtList = txtList;
        this.txtPrivacyTitle = txtPrivacyTitle;
    }

    public abstract void setPrivacyDetails(@Nullable PrivacySettingsModelNew.PrivacyDetails privacyDetails);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The variableId is not checked: any PrivacyDetails is accepted, so setVariable(anyId,
        // details) calls setPrivacyDetails and returns true.
        if (variable instanceof PrivacySettingsModelNew.PrivacyDetails) {
            setPrivacyDetails((PrivacySettingsModelNew.PrivacyDetails) variable);
            return true;
        }
        // Any other type returns false, and so does null, because instanceof is false for null;
        // clearing the details therefore needs a direct setPrivacyDetails(null) call.
        return false;
    }
}
