/*
 * Runs a delete-account screen where the user picks a reason, then a source, then fills in the
 * fields that source shows before confirming. Both radio groups report to onCheckedChanged. It
 * records reasonCode, sourceCode and their display texts, relabels and shows or hides fields
 * through setReasonLabels, showFieldsForOption and resetOptionViews, and clears typed input with
 * resetInputs. Button and field clicks reach update through the ViewPublisher observer registered
 * in onCreate. The delete button collects the visible text fields and, when a network is
 * available, passes every collected value to DeleteAccountDialog, which calls back
 * onAccountDeleted. The date field opens DatePickerFragment, and dateSetListener writes the picked
 * date back.
 */
package com.brinora.view.deleteaccount

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.databinding.EditProfileBinding
import app.deleteaccount.DatePickerFragment
import app.deleteaccount.DeleteAccountDialog
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.nepalimatrimony.R
import app.binding.viewmodel.clicks.ViewPublisher
import java.util.Calendar
import java.util.Observable
import java.util.Observer

class DeleteAccount : BaseScreenActivity(), RadioGroup.OnCheckedChangeListener, DeleteAccountDialog.DeleteAccountListener,Observer {
    var binding: EditProfileBinding? = null
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    val events = ViewPublisher()
    /**
     * Set only by the reason radios: married gives "1", other reasons gives "2" and marriage fixed
     * gives "6". It stays empty until a reason is picked.
     */
    var reasonCode: String = ""
    /**
     * Depends on both the source radio and isOtherReason: yoursite gives "1" or "3", othersite
     * gives "6" or "4", and othersource gives "2" or "5". In each pair, the second code is used
     * under other reasons.
     */
    var sourceCode: String = ""
    /**
     * Held as year-month-day with zero padding, and empty when no date is chosen. It is sent to
     * the dialog as is.
     */
    var dateOfMarriage: String = ""
    var comment: String = ""
    var otherSource: String = ""
    /**
     * reasonText and sourceText are only used to build the analytics label sent when a source is
     * picked.
     */
    var reasonText: String = ""
    var sourceText: String = ""
    // 1 while "other reasons" is the selected reason, else 0
    var isOtherReason: Int = 0

    /**
     * The picker supplies a zero-based month, so one is added for display only. For example, 2021,
     * 2, 5 becomes "2021-03-05". The raw month is kept so the picker reopens on the same date.
     */
    var dateSetListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
        this.year = year
        this.month = month
        this.day = day
        dateOfMarriage = year.toString() + "-" + padTwoDigits(month + 1) + "-" + padTwoDigits(day)
        binding!!.dateOfMarriageEditText.setText(dateOfMarriage)
    }

    /**
     * Adds a leading zero below 10, so 7 becomes "07" and 12 stays "12".
     */
    fun padTwoDigits(number: Int): String {
        return if (number >= 10) {
            number.toString()
        } else {
            "0$number"
        }
    }

    /**
     * Option 1 sets the labels for other reasons; any other value sets them for married or
     * marriage fixed. The else branch leaves yoursiteRadio untouched, so those callers set its
     * text themselves just before.
     */
    fun setReasonLabels(option: Int) {
        if (option == 1) {
            binding!!.sourceTitle.text = resources.getString(R.string.specifythereason)
            binding!!.yoursiteRadio.text = resources.getString(R.string.prefertosearchlater)
            binding!!.othersiteRadio.text = resources.getString(R.string.notgettingresponseasexpected)
            binding!!.othersourceRadio.text = resources.getString(R.string.dontwishtospecify)
        } else {
            binding!!.sourceTitle.text = resources.getString(R.string.selectsource)
            binding!!.othersiteRadio.text = resources.getString(R.string.throughothersites)
            binding!!.othersourceRadio.text = resources.getString(R.string.throughothersourse)
        }
    }

    /**
     * Any exception during setup is handed to ExceptionTrack instead of being rethrown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            binding = DataBindingUtil.setContentView(this, R.layout.delete_account)

            // Binding the publisher as click handler and observing it here routes layout clicks
            // into update.
            binding!!.setClickHandler(events)
            this.events.addObserver(this)
            CommonUtilities.getInstance().setTransition(this, 0)

            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)

            val actionBar = supportActionBar

            if (null != actionBar) {
                this.title = Constants.LOGIN_DOMAIN_NAME
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setHomeButtonEnabled(true)
            }

            // Not focusable but clickable, so a tap raises a click that opens the date picker
            // instead of the keyboard.
            binding!!.dateOfMarriageEditText.isFocusable = false
            binding!!.dateOfMarriageEditText.isClickable = true

            // One listener serves both groups; it branches only on the checked id, which differs
            // across all six radios.
            binding!!.reasonRadioGroup.setOnCheckedChangeListener(this)
            binding!!.sourceRadioGroup.setOnCheckedChangeListener(this)

        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)

        }
    }

    /**
     * Every menu item, including the up arrow, is treated as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        CommonUtilities.getInstance().setTransition(this, 1)
    }

    /**
     * Called by DeleteAccountDialog after deletion. It hides the keyboard, runs the shared
     * account-delete handling with code 2 and shows a confirmation toast.
     */
    override fun onAccountDeleted() {
        CommonUtilities.getInstance().hideSoftKeyboard(this)
        CommonServiceCodes.getInstance().onAccountDelete(this, 2)
        CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.yourprofilehasbeendeleted), this)
    }

    /**
     * RadioGroup.clearCheck notifies this listener with id -1, which matches no branch, so
     * clearing the source group here triggers no work.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.yoursite_radio -> {
                // Fields for the new source are shown first, and then inputs typed under the
                // previous source are cleared so stale values are not submitted.
                showFieldsForOption(1)
                resetInputs()
                if (isOtherReason == 1) {
                    sourceCode = "3"
                } else {
                    sourceCode = "1"
                }
                sourceText = binding!!.yoursiteRadio.text.toString()
                // The label joins the reason and source texts with spaces removed by an
                // underscore. For example, "Got married" and "Via site" give "Gotmarried_Viasite".
                CommonServiceCodes.getInstance().sendFATrack(this, resources.getString(R.string.action_delete), reasonText.replace(" ", "") + "_" + sourceText.replace(" ", ""), resources.getString(R.string.action_enable))

            }
            R.id.othersite_radio -> {
                showFieldsForOption(2)
                resetInputs()
                if (isOtherReason == 1) {
                    sourceCode = "4"
                } else {
                    sourceCode = "6"
                }
                sourceText = binding!!.othersiteRadio.text.toString()
                CommonServiceCodes.getInstance().sendFATrack(this, resources.getString(R.string.action_delete), reasonText.replace(" ", "") + "_" + sourceText.replace(" ", ""), resources.getString(R.string.action_enable))

            }
            R.id.othersource_radio -> {
                showFieldsForOption(3)
                resetInputs()
                if (isOtherReason == 1) {
                    sourceCode = "5"
                } else {
                    sourceCode = "2"
                }
                sourceText = binding!!.othersourceRadio.text.toString()
                // This label also drops apostrophes from the source text.
                CommonServiceCodes.getInstance().sendFATrack(this, resources.getString(R.string.action_delete), reasonText.replace(" ", "") + "_" + sourceText.replace(" ", "").replace("'", ""), resources.getString(R.string.action_enable))

            }
            R.id.marriagefixed_radio -> {
                // The source section starts hidden and is revealed the first time any reason is
                // chosen.
                if (binding!!.sourceTitle.visibility == View.GONE && binding!!.sourceRadioGroup.visibility == View.GONE) {
                    binding!!.sourceTitle.visibility = View.VISIBLE
                    binding!!.sourceRadioGroup.visibility = View.VISIBLE
                }
                // When leaving other reasons, the source choice and its fields are cleared,
                // because the source labels and codes differ between the two modes.
                if (isOtherReason == 1) {
                    isOtherReason = 0
                    resetOptionViews()
                }
                // setReasonLabels(0) does not set this radio, so its domain-based text is restored
                // here after other reasons relabeled it.
                binding!!.yoursiteRadio.setText(String.format(getString(R.string.delete_through), Constants.LOGIN_DOMAIN_NAME))
                setReasonLabels(0)
                reasonCode = "6"
                reasonText = binding!!.marriagefixedRadio.text.toString()
            }
            R.id.otherreasons_radio -> {
                if (binding!!.sourceTitle.visibility == View.GONE && binding!!.sourceRadioGroup.visibility == View.GONE) {
                    binding!!.sourceTitle.visibility = View.VISIBLE
                    binding!!.sourceRadioGroup.visibility = View.VISIBLE
                }
                // The flag is set before the reset, so a source picked next maps to the
                // other-reasons codes 3, 4 and 5.
                isOtherReason = 1
                setReasonLabels(1)
                resetOptionViews()
                resetInputs()
                if (binding!!.otherreasonsRadio.isChecked) {
                    binding!!.otherreasonsRadio.isChecked = true
                } else {
                    binding!!.otherreasonsRadio.isChecked = false
                }
                reasonCode = "2"
                reasonText = binding!!.otherreasonsRadio.text.toString()
            }
            R.id.married_radio -> {
                if (binding!!.sourceTitle.visibility == View.GONE && binding!!.sourceRadioGroup.visibility == View.GONE) {
                    binding!!.sourceTitle.visibility = View.VISIBLE
                    binding!!.sourceRadioGroup.visibility = View.VISIBLE
                }
                if (isOtherReason == 1) {
                    isOtherReason = 0
                    resetOptionViews()
                }
                binding!!.yoursiteRadio.setText(String.format(getString(R.string.delete_through), Constants.LOGIN_DOMAIN_NAME))
                setReasonLabels(0)
                reasonCode = "1"
                reasonText = binding!!.marriedRadio.text.toString()
            }
        }
    }

    /**
     * Zeroing year and day makes the next picker open at today's date. The edit texts are cleared
     * to match the stored values.
     */
    fun resetInputs() {
        year = 0
        month = 0
        day = 0
        dateOfMarriage = ""
        comment = ""
        otherSource = ""
        binding!!.dateOfMarriageEditText.setText(dateOfMarriage)
        binding!!.feedbackEditText.setText("")
        binding!!.otherSourceEditText.setText("")

    }

    /**
     * Clears any source selection and hides every source-dependent field and both buttons, so the
     * user must pick a source again before deleting.
     */
    fun resetOptionViews() {
        if (binding!!.yoursiteRadio.isChecked) {
            binding!!.sourceRadioGroup.clearCheck()
        }
        if (binding!!.othersiteRadio.isChecked) {
            binding!!.sourceRadioGroup.clearCheck()
        }
        if (binding!!.othersourceRadio.isChecked) {
            binding!!.sourceRadioGroup.clearCheck()
        }
        binding!!.dateOfMarriageLabel.visibility = View.GONE
        binding!!.dateOfMarriageEditText.visibility = View.GONE
        binding!!.otherSourceLabel.visibility = View.GONE
        binding!!.otherSourceEditText.visibility = View.GONE
        binding!!.feedbackLabel.visibility = View.GONE
        binding!!.feedbackEditText.visibility = View.GONE
        binding!!.noteText.visibility = View.GONE
        binding!!.cancelButton.visibility = View.GONE
        binding!!.deleteButton.visibility = View.GONE
    }

    /**
     * Feedback, note and both buttons are shown for every option. The date field appears only for
     * option 1 outside other reasons, and the other-source field only for option 2 outside other
     * reasons. Option 3 under other reasons also hides feedback.
     */
    fun showFieldsForOption(option: Int) {
        binding!!.feedbackLabel.visibility = View.VISIBLE
        binding!!.feedbackEditText.visibility = View.VISIBLE
        binding!!.noteText.visibility = View.VISIBLE
        binding!!.cancelButton.visibility = View.VISIBLE
        binding!!.deleteButton.visibility = View.VISIBLE
        when (option) {
            1 -> {
                if (isOtherReason == 0) {
                    binding!!.otherSourceLabel.visibility = View.GONE
                    binding!!.otherSourceEditText.visibility = View.GONE
                    binding!!.feedbackLabel.setText(resources.getString(R.string.shareyourexperience))
                    binding!!.dateOfMarriageLabel.visibility = View.VISIBLE
                    binding!!.dateOfMarriageEditText.visibility = View.VISIBLE
                }
                else{
                    binding!!.dateOfMarriageLabel.visibility = View.GONE
                    binding!!.dateOfMarriageEditText.visibility = View.GONE
                    binding!!.feedbackLabel.setText(resources.getString(R.string.addcomment))
                }
            }
            2 -> {
                binding!!.dateOfMarriageLabel.visibility = View.GONE
                binding!!.dateOfMarriageEditText.visibility = View.GONE

                if (isOtherReason == 0) {
                    binding!!.otherSourceLabel.visibility = View.VISIBLE
                    binding!!.otherSourceEditText.visibility = View.VISIBLE
                    binding!!.feedbackLabel.setText(resources.getString(R.string.shareyourexperience))
                }
                else {
                    binding!!.feedbackLabel.setText(resources.getString(R.string.addcomment))
                }
            }
            3 -> {
                binding!!.dateOfMarriageLabel.visibility = View.GONE
                binding!!.dateOfMarriageEditText.visibility = View.GONE
                binding!!.otherSourceLabel.visibility = View.GONE
                binding!!.otherSourceEditText.visibility = View.GONE
                if (isOtherReason == 1) {
                    binding!!.feedbackLabel.visibility = View.GONE
                    binding!!.feedbackEditText.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Receives the clicked View from the publisher and ignores any other argument.
     */
    override fun update(observable: Observable?, arg: Any?) {
        if (arg is View) {
            when {

                arg.getId() == R.id.delete_button-> {
                    // Only visible fields are read; hidden ones keep the empty values set by
                    // resetInputs.
                    if (binding!!.feedbackLabel.visibility == View.VISIBLE) {
                        if (binding!!.feedbackEditText.visibility == View.VISIBLE) {
                            comment = binding!!.feedbackEditText.text.toString().trim({ it <= ' ' })
                        }
                    }
                    if (binding!!.otherSourceLabel.visibility == View.VISIBLE) {
                        if (binding!!.otherSourceEditText.visibility == View.VISIBLE) {
                            otherSource = binding!!.otherSourceEditText.text.toString().trim({ it <= ' ' })
                        }
                    }
                    // Without a network the dialog is not shown, and only a toast appears.
                    if (CommonUtilities.getInstance().isNetAvailable(this)) {
                        val dialog = DeleteAccountDialog(this, reasonCode, sourceCode, comment, otherSource, dateOfMarriage)
                        dialog.show(supportFragmentManager, "Delete Account Dailog")
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), this)
                    }
                }
                arg.getId() == R.id.date_of_marriage_editText-> {
                    val newFragment = DatePickerFragment()
                    val cal = Calendar.getInstance()

                    // The picker is seeded with the last picked date, or with today when year or
                    // day is still 0 after a reset.
                    val data = Bundle()

                    // month is zero-based, so 0 (January) is a valid chosen month
                    if (this.year == 0 || this.day == 0) {
                        data.putInt("year", cal.get(Calendar.YEAR))
                        data.putInt("month", cal.get(Calendar.MONTH))
                        data.putInt("day", cal.get(Calendar.DAY_OF_MONTH))
                    } else {
                        data.putInt("year", this.year)
                        data.putInt("month", this.month)
                        data.putInt("day", this.day)
                    }
                    newFragment.arguments=data
                    // Passing this listener back makes the picked date return through
                    // dateSetListener.
                    newFragment.dateSetListener = this.dateSetListener
                    newFragment.show(supportFragmentManager, "Date Picker")

                }
                // Cancel closes the screen without the back transition used in onBackPressed.
                arg.getId() == R.id.cancel_button -> finish()
            }
        }
    }

}
