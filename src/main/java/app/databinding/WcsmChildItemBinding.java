/*
 * Holds the views of one preference row of the "who can see me" list, each found once under the
 * root. The row shows either a single value or a from-to range. setIsClickable only changes how
 * the row looks.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

/** Binding of layout wcsm_child_item: one preference with its value, or its from-to range; dimmed while not editable. */
public class WcsmChildItemBinding extends ClickBinding {
    public final TextView labelText;
    public final View enabledLayout;
    public final TextView valueText;
    public final View rangeLayout;
    public final TextView fromText;
    public final View rangeSeparator;
    public final View toValueLayout;
    public final TextView toText;
    public final View disabledLayout;
    public final View bottomDivider;

    /**
     * Each view is looked up once here, so the row's layout must be inflated before this binding
     * is built.
     */
    public WcsmChildItemBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        labelText = root.findViewById(R.id.labelText);
        enabledLayout = root.findViewById(R.id.enabledLayout);
        valueText = root.findViewById(R.id.valueText);
        rangeLayout = root.findViewById(R.id.rangeLayout);
        fromText = root.findViewById(R.id.fromText);
        rangeSeparator = root.findViewById(R.id.rangeSeparator);
        toValueLayout = root.findViewById(R.id.toValueLayout);
        toText = root.findViewById(R.id.toText);
        disabledLayout = root.findViewById(R.id.disabledLayout);
        bottomDivider = root.findViewById(R.id.bottomDivider);
    }

    /**
     * Only fades the whole row: full opacity (1) when clickable is true, 0.4 when false. It does
     * not stop the views from taking clicks.
     */
    public void setIsClickable(boolean clickable) {
        getRoot().setAlpha(clickable ? 1f : 0.4f);
    }
}
