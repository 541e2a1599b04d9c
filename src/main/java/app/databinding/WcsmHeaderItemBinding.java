/*
 * Shows one group header of the "who can see me" list. setHeader stores the header and decides
 * which parts are visible. setModel then fills the status title and the two radio labels.
 * setIsClickable fades the title, but never for the status group (type 0). All three methods read
 * the stored header, so setHeader should come first.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brinora.data.model.WCSMHeader;
import com.brinora.data.model.WCSMSTATUS;
import com.nepalimatrimony.R;

/**
 * Binding of layout wcsm_header_item: a group of the "who can see me" list. The status group (type 0) shows the
 * status title and its two choices; the others their title, none when it is empty.
 */
public class WcsmHeaderItemBinding extends ClickBinding {
    public final View titleLayout;
    public final TextView titleText;
    public final View statusGroup;
    public final RadioButton showAllRadio;
    public final RadioButton filterRadio;
    public final View headerDivider;
    /**
     * Null until setHeader runs. setIsClickable and setModel read it to tell whether this is the
     * status group.
     */
    private WCSMHeader header;

    public WcsmHeaderItemBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        titleLayout = root.findViewById(R.id.titleLayout);
        titleText = root.findViewById(R.id.titleText);
        statusGroup = root.findViewById(R.id.statusGroup);
        showAllRadio = root.findViewById(R.id.showAllRadio);
        filterRadio = root.findViewById(R.id.filterRadio);
        headerDivider = root.findViewById(R.id.headerDivider);
    }

    /**
     * Fades the title to 0.4 only when clickable is false and a header of a type other than 0 is
     * set. The status group, and a binding with no header yet, stay at 1.
     */
    public void setIsClickable(boolean clickable) {
        titleLayout.setAlpha(clickable || header == null || header.getType() == 0 ? 1f : 0.4f);
    }

    /**
     * Expects a header whose title is not null, since the title's isEmpty is called.
     */
    public void setHeader(WCSMHeader header) {
        this.header = header;
        titleText.setText(header.getTitle());
        // For example, type 2 with title "" hides the title row, while type 0 shows it even with
        // an empty title.
        titleLayout.setVisibility(header.getType() == 0 || !header.getTitle().isEmpty() ? View.VISIBLE : View.GONE);
        statusGroup.setVisibility(header.getType() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * For the status group, the model's TITLE replaces the title set by setHeader, so call this
     * after setHeader. Both radio labels are set whatever the type.
     */
    public void setModel(WCSMSTATUS model) {
        if (header != null && header.getType() == 0) titleText.setText(model.getTITLE());
        showAllRadio.setText(model.getLABEL1());
        filterRadio.setText(model.getLABEL2());
    }
}
