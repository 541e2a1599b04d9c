/*
 * Abstract binding that holds the views of a form: two RadioGroups with six RadioButtons, three
 * CustomEditText fields with their labels, a note text, and cancel and delete buttons. Every view
 * is stored once by the constructor. Clicks are meant to reach a ViewPublisher given to the
 * abstract setClickHandler, and each implementation decides how mClickHandler is stored and used.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.viewmodel.clicks.ViewPublisher;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for the delete-profile layout (delete_account), with views passed positionally. Many arguments share a type
 * (six RadioButtons, three CustomEditTexts, two CustomButtons), so a swap still compiles and binds
 * the wrong view.
 */
public abstract class EditProfileBinding extends ViewDataBinding {

  /**
   * Public and non-final, with no getter here. It stays null until it is assigned outside this
   * class.
   */
  public ViewPublisher mClickHandler;

  public final AppBarLayout appBar;

  public final CustomButton cancelButton;

  public final CustomEditText dateOfMarriageEditText;

  public final CustomTextView dateOfMarriageLabel;

  public final CustomButton deleteButton;

  public final CustomEditText feedbackEditText;

  public final CustomTextView feedbackLabel;

  public final ConstraintLayout container;

  /**
   * The six RadioButtons are independent fields. Which group a button belongs to comes from the
   * view hierarchy, so this class keeps no link between a button and reasonRadioGroup or
   * sourceRadioGroup.
   */
  public final RadioButton marriagefixedRadio;

  public final RadioButton marriedRadio;

  public final CustomTextView noteText;

  public final RadioButton otherreasonsRadio;

  public final RadioButton othersiteRadio;

  public final RadioButton othersourceRadio;

  public final RadioGroup reasonRadioGroup;

  /**
   * otherSourceEditText, feedbackEditText and dateOfMarriageEditText are all CustomEditText, each
   * paired with a CustomTextView label field. Only argument position ties an edit field to its
   * label.
   */
  public final CustomEditText otherSourceEditText;

  public final CustomTextView otherSourceLabel;

  public final CustomTextView sourceTitle;

  public final RadioGroup sourceRadioGroup;

  public final RadioButton yoursiteRadio;

  public EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CustomButton cancelButton, CustomEditText dateOfMarriageEditText,
      CustomTextView dateOfMarriageLabel, CustomButton deleteButton, CustomEditText feedbackEditText,
      CustomTextView feedbackLabel, ConstraintLayout container, RadioButton marriagefixedRadio,
      RadioButton marriedRadio, CustomTextView noteText, RadioButton otherreasonsRadio,
      RadioButton othersiteRadio, RadioButton othersourceRadio, RadioGroup reasonRadioGroup,
      CustomTextView captionText, CustomEditText otherSourceEditText, CustomTextView otherSourceLabel,
      CustomTextView sourceTitle, RadioGroup sourceRadioGroup, RadioButton yoursiteRadio) {
    // Java requires the superclass constructor to run before any field is assigned. It receives
    // whatever local field count the caller chooses.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cancelButton = cancelButton;
    this.dateOfMarriageEditText = dateOfMarriageEditText;
    this.dateOfMarriageLabel = dateOfMarriageLabel;
    this.deleteButton = deleteButton;
    this.feedbackEditText = feedbackEditText;
    this.feedbackLabel = feedbackLabel;
    this.container = container;
    this.marriagefixedRadio = marriagefixedRadio;
    this.marriedRadio = marriedRadio;
    this.noteText = noteText;
    this.otherreasonsRadio = otherreasonsRadio;
    this.othersiteRadio = othersiteRadio;
    this.othersourceRadio = othersourceRadio;
    this.reasonRadioGroup = reasonRadioGroup;
    this.otherSourceEditText = otherSourceEditText;
    this.otherSourceLabel = otherSourceLabel;
    this.sourceTitle = sourceTitle;
    this.sourceRadioGroup = sourceRadioGroup;
    this.yoursiteRadio = yoursiteRadio;
  }

  /**
   * Abstract, so storing clickHandler and requesting a rebind are left to the subclass. This class
   * never reads mClickHandler.
   */
  public abstract void setClickHandler(ViewPublisher clickHandler);
}
