/*
 * Abstract binding that holds direct references to a screen's views. These are eighteen numbered
 * action texts, a details LinearLayout, a long run of CustomTextView value fields, two progress
 * bars, a scroll view, a photo ImageView and a divider. The constructor takes every view by
 * position and runs the ViewDataBinding setup through super. It then copies each argument into a
 * public final field, so each field points at the same view for the binding's lifetime. Display
 * data is meant to arrive through the abstract setViewModel, whose implementation decides how
 * mViewModel feeds those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.main.viewmodel.dashboard.DashboardViewModel;

import com.brinora.helpers.CustomTextView;

public abstract class DashboardContentBinding extends ViewDataBinding {

  /**
   * Public and non-final, with no getter here. It stays null until it is assigned outside this
   * class, so any code that reads it directly must allow for null.
   */
  public DashboardViewModel mViewModel;

  /**
   * actionText1 to actionText18 share one type and are numbered in the order their constructor
   * arguments appear. detailsLayout falls between actionText4 and actionText5 in both the field
   * order and the argument order.
   */
  public final CustomTextView actionText1;

  public final CustomTextView actionText2;

  public final CustomTextView actionText3;

  public final CustomTextView actionText4;

  public final LinearLayout detailsLayout;

  public final CustomTextView actionText5;

  public final CustomTextView actionText6;

  public final CustomTextView actionText7;

  public final CustomTextView actionText8;

  public final CustomTextView actionText9;

  public final CustomTextView actionText10;

  public final CustomTextView actionText11;

  public final CustomTextView actionText12;

  public final CustomTextView actionText13;

  public final CustomTextView actionText14;

  public final CustomTextView actionText15;

  public final CustomTextView actionText16;

  public final CustomTextView actionText17;

  public final CustomTextView actionText18;

  public final CustomTextView ageText;

  public final CustomTextView aboutText;

  public final CustomTextView contactText;

  /**
   * progressBar and loadingProgress are both ProgressBar, so only their argument positions keep
   * them apart. Passing them in swapped order still compiles and crosses the two fields.
   */
  public final ProgressBar progressBar;

  public final ConstraintLayout contentLayout;

  public final CustomTextView dietText;

  public final ProgressBar loadingProgress;

  public final CustomTextView drinkingText;

  public final NestedScrollView scrollView;

  public final ImageView photoImage;

  public final CustomTextView educationText;

  public final CustomTextView emailText;

  public final CustomTextView emptyText;

  public final CustomTextView familyText;

  public final CustomTextView footerText;

  public final CustomTextView heightText;

  public final CustomTextView hobbyText;

  public final CustomTextView incomeText;

  public final CustomTextView interestText;

  public final CustomTextView languageText;

  public final CustomTextView loadingText;

  public final CustomTextView locationText;

  public final CustomTextView maritalText;

  public final CustomTextView nameText;

  public final CustomTextView occupationText;

  public final CustomTextView partnerText;

  public final CustomTextView phoneText;

  public final CustomTextView religionText;

  /**
   * Typed as a plain View, so whatever view sits at that argument position is accepted without a
   * cast.
   */
  public final View divider;

  public final CustomTextView smokingText;

  /**
   * Arguments are matched by position, not by name, and almost all of them are CustomTextView.
   * Moving one argument therefore silently rebinds a different field. Any change to this parameter
   * list must be mirrored, in the same order, at every call site.
   */
  public DashboardContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView actionText1, CustomTextView actionText2, CustomTextView actionText3,
      CustomTextView actionText4, LinearLayout detailsLayout, CustomTextView actionText5,
      CustomTextView actionText6, CustomTextView actionText7, CustomTextView actionText8,
      CustomTextView actionText9, CustomTextView actionText10, CustomTextView actionText11,
      CustomTextView actionText12, CustomTextView actionText13, CustomTextView actionText14,
      CustomTextView actionText15, CustomTextView actionText16, CustomTextView actionText17,
      CustomTextView actionText18, CustomTextView ageText, CustomTextView aboutText,
      CustomTextView contactText, ProgressBar progressBar, ConstraintLayout headerLayout,
      View lineView, ConstraintLayout middleLayout, ConstraintLayout contentLayout,
      CustomTextView dietText, ProgressBar loadingProgress, CustomTextView drinkingText,
      ConstraintLayout footerLayout, NestedScrollView scrollView, ImageView photoImage,
      CustomTextView educationText, CustomTextView emailText, CustomTextView emptyText,
      CustomTextView familyText, CustomTextView footerText, CustomTextView heightText,
      CustomTextView hobbyText, CustomTextView incomeText, CustomTextView interestText,
      CustomTextView languageText, CustomTextView loadingText, CustomTextView locationText,
      CustomTextView maritalText, CustomTextView nameText, CustomTextView occupationText,
      CustomTextView partnerText, CustomTextView phoneText, TextView labelView,
      CustomTextView religionText, View divider, CustomTextView smokingText) {
    // Java requires the superclass constructor to run first. It receives the binding component,
    // the root view and the count of observed local fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText1 = actionText1;
    this.actionText2 = actionText2;
    this.actionText3 = actionText3;
    this.actionText4 = actionText4;
    this.detailsLayout = detailsLayout;
    this.actionText5 = actionText5;
    this.actionText6 = actionText6;
    this.actionText7 = actionText7;
    this.actionText8 = actionText8;
    this.actionText9 = actionText9;
    this.actionText10 = actionText10;
    this.actionText11 = actionText11;
    this.actionText12 = actionText12;
    this.actionText13 = actionText13;
    this.actionText14 = actionText14;
    this.actionText15 = actionText15;
    this.actionText16 = actionText16;
    this.actionText17 = actionText17;
    this.actionText18 = actionText18;
    this.ageText = ageText;
    this.aboutText = aboutText;
    this.contactText = contactText;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.dietText = dietText;
    this.loadingProgress = loadingProgress;
    this.drinkingText = drinkingText;
    this.scrollView = scrollView;
    this.photoImage = photoImage;
    this.educationText = educationText;
    this.emailText = emailText;
    this.emptyText = emptyText;
    this.familyText = familyText;
    this.footerText = footerText;
    this.heightText = heightText;
    this.hobbyText = hobbyText;
    this.incomeText = incomeText;
    this.interestText = interestText;
    this.languageText = languageText;
    this.loadingText = loadingText;
    this.locationText = locationText;
    this.maritalText = maritalText;
    this.nameText = nameText;
    this.occupationText = occupationText;
    this.partnerText = partnerText;
    this.phoneText = phoneText;
    this.religionText = religionText;
    this.divider = divider;
    this.smokingText = smokingText;
  }

  /**
   * Abstract here, so each concrete binding decides how the view model is stored and when the
   * views refresh. This class never reads mViewModel itself.
   */
  public abstract void setViewModel(DashboardViewModel viewModel);
}
