/*
 * Hands the layout's views to EditProfileBinding's constructor by position, with null where the
 * layout has none, then keeps the cancel button, delete button and date field as its clickable
 * set. setClickHandler sends a click on any of the three to ViewPublisher.publishView with the
 * clicked view, so observers tell them apart by that view. The data binding hooks do nothing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.nepalimatrimony.R;

import app.binding.viewmodel.clicks.ViewPublisher;

/** Binding of layout delete_account: the reasons, sources and details; the date field and both buttons publish their clicks. */
public class DeleteAccountBinding extends EditProfileBinding {
  private final View[] clickable;

  public DeleteAccountBinding(@Nullable Object bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.app_bar), root.findViewById(R.id.cancel_button),
        root.findViewById(R.id.date_of_marriage_editText), root.findViewById(R.id.date_of_marriage_label),
        root.findViewById(R.id.delete_button), root.findViewById(R.id.feedback_editText),
        root.findViewById(R.id.feedback_label), null, root.findViewById(R.id.marriagefixed_radio),
        root.findViewById(R.id.married_radio), root.findViewById(R.id.note_text), root.findViewById(R.id.otherreasons_radio),
        root.findViewById(R.id.othersite_radio), root.findViewById(R.id.othersource_radio),
        root.findViewById(R.id.reason_radio_group), null, root.findViewById(R.id.other_source_editText),
        root.findViewById(R.id.other_source_label), root.findViewById(R.id.source_title),
        root.findViewById(R.id.source_radio_group), root.findViewById(R.id.yoursite_radio));
    clickable = new View[]{cancelButton, deleteButton, dateOfMarriageEditText};
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
  }

  @Override
  public void setClickHandler(ViewPublisher clickHandler) {
    mClickHandler = clickHandler;
    for (View view : clickable) {
      // A null handler clears all three listeners. Otherwise tapping the date field publishes it
      // just like a button; for example, a tap on delete_button delivers deleteButton's view to
      // observers.
      view.setOnClickListener(clickHandler == null ? null : clickHandler::publishView);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
