/*
 * Runs a screen where the member either enters birth date, time and place to generate a horoscope
 * chart, or picks a gallery image to upload as a horoscope. The view model loads the form data and
 * sends every outcome through Observer.update, which branches on the type of the argument: an
 * error, the form data, a generated horoscope or an upload result. Country, state, city and chart
 * style are picked in a right-side drawer that hosts SelectionListFragment. The picked text comes
 * back through onOptionSelected from static Constants fields, and the keys kept there are later
 * read by submitHoroscopeRequest. Results are shown in a popup dialog, and closing that dialog can
 * end the screen with a result flag.
 */
package com.brinora.view.editprofile

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner

import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.CommonParser
import com.brinora.data.model.HoroscopeGenerationModel
import com.brinora.data.model.HoroscopeModel
import com.brinora.data.model.ProfileInfoModel
import com.brinora.helpers.CustomTextView
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.ui.activities.ContactActivity
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.PermissionsHelper
import com.brinora.viewmodel.editprofile.HoroscopeGenrationViewModel

import com.nepalimatrimony.R

import app.core.databinding.HoroscopeGenerationBinding
import app.core.util.ImageCopier
import app.viewprofile.ContentFragment
import app.viewprofile.SelectionListFragment

import java.io.File
import java.util.Observable
import java.util.Observer

import org.json.JSONException
import org.json.JSONObject

/**
 * <p>
 * This activity displays the horoscope generation screen
 * </p>
 */
class HoroscopeGenration : BaseScreenActivity(), Observer, LifecycleOwner, View.OnClickListener,
    SelectionListFragment.SelectionListener, ContentFragment.ContentListener {

    /**
     * Static, so it outlives any one screen instance. update rebuilds it from the server's chart
     * listing on each form-data notification, keyed "0", "1", "2" and so on in listing order.
     */
    companion object {
        var chartListing: JSONObject = JSONObject()
    }

    /**
     * Set to true only when a generated horoscope arrives in update. onResultDialogClose returns
     * it to the caller as the "horoGeneratedFlag" extra.
     */
    var horoGenerated = false
    /**
     * The first read of binding, in onCreate, is what inflates the layout and sets it as the
     * content view. Every later read returns that same binding.
     */
    val binding: HoroscopeGenerationBinding by lazy {
        DataBindingUtil.setContentView<HoroscopeGenerationBinding>(
            this,
            R.layout.horoscope_generationnew
        )
    }
    /**
     * Built with its constructor and reported on through java.util.Observable notifications, which
     * reach this screen in update.
     */
    val viewModel = HoroscopeGenrationViewModel()
    /**
     * Created only in submitHoroscopeRequest, so update and onDestroy check isInitialized before
     * touching it.
     */
    lateinit var progress: ProgressDialog
    /**
     * month, date and year hold the server's stored birth date from update. They are sent only
     * when layoutRL is visible; otherwise the spinner selections are sent.
     */
    var date = ""
    var month = ""
    var year = ""

    /**
     * Caller tag from the intent. update compares it, ignoring case, to pick the analytics label.
     */
    var pageFrom = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding gets the view model and this activity, so the layout can bind to both.
        binding.viewmodeltest = viewModel
        binding.horogeneration = this
        // Registers this screen for the view model's notifications, and gives the view model the
        // activity's lifecycle events.
        viewModel.addObserver(this)
        lifecycle.addObserver(viewModel)
        CommonUtilities.getInstance().setTransition(this, 0)
        /*flag variable sent back in the result when the screen closes*/
        horoGenerated = false
        setSupportActionBar(binding.toolbarRegistration.findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        binding.toolbarRegistration.findViewById<TextView>(R.id.toolbar_title).text =
            getString(
                R.string.title_generate_horoscope
            )
        // The view model keeps the caller code. The value "2" selects the "VP" analytics label in
        // update.
        viewModel.callFrom.set(intent.getStringExtra("CallFrom"))
        // Locked closed, so a swipe cannot open the drawer. Only openFragment and onContentOption
        // open it, in code.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, binding.rightDrawerMenu)
        // The drawer width is set to the full screen width in pixels. For example, a 1080 px wide
        // display gives a 1080 px drawer.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val drawerParams = binding.rightDrawerMenu.layoutParams as DrawerLayout.LayoutParams
        drawerParams.width = displayMetrics.widthPixels
        binding.rightDrawerMenu.layoutParams = drawerParams
        CommonUtilities.getInstance().overrideFonts(this, window.decorView.rootView)
        // The stored upload limit is a byte count. The trim drops spaces and control characters,
        // so a value made only of whitespace counts as missing and the generic note is shown.
        val configValue =
            SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "HOROSCOPE_PHOTO_MAX")
        if (configValue != null && configValue.trim { it <= ' ' }.isNotEmpty()) {
            binding.tvHoroNote.text = String.format(
                getString(R.string.horo_up_limit),
                "(max. size",
                CommonUtilities.getInstance().convertBytesToMB(configValue),
                "MB)"
            )
        } else binding.tvHoroNote.text = getString(R.string.horo_upld_type)
        // The spinner stays up and the form stays hidden until update receives either data or an
        // error.
        binding.progressBar.visibility = View.VISIBLE
        binding.layParentHoroscope.visibility = View.GONE
        // Tapping the server error view runs retryLoad.
        binding.serverErrorL.rlServerOops.setOnClickListener { view: View? ->
            retryLoad(
                view
            )
        }
        // Falls back to an empty string, so the pageFrom comparisons in update simply fail when
        // the extra is absent.
        pageFrom = intent.getStringExtra("pageFrom") ?: ""
    }

    /**
     * Callback from the permission request in onClick for btnUpload. Only READ_EXTERNAL_STORAGE is
     * checked here, although WRITE_EXTERNAL_STORAGE is requested as well.
     */
    fun handleStoragePermission(grantMap: HashMap<String, PermissionsHelper.PermissionGrant>) {
        if (PermissionsHelper.getInstance().isPermissionGranted(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"
            // Request code 2 is the only code that onActivityResult treats as an image pick.
            startActivityForResult(Intent.createChooser(intent, "Complete action using"), 2)
        } else {
            // When read access is not granted, the helper's settings prompt is shown with the
            // collected grant map.
            PermissionsHelper.getInstance().showPermissionSettings(this, grantMap)
        }
    }

    /**
     * Hides the error view and shows the progress bar, then asks the view model to load again. The
     * answer arrives in update. When offline, it puts the error view back and shows a network
     * toast.
     */
    fun retryLoad(view: View?) {
        binding.serverErrorL.rlServerOops.visibility = View.GONE
        binding.layParentHoroscope.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
        if (CommonUtilities.getInstance().isNetAvailable(this)) {
            viewModel.showDefaultHoroscopeData()
        } else {
            binding.serverErrorL.rlServerOops.visibility = View.VISIBLE
            binding.progressBar.visibility = View.INVISIBLE
            binding.layParentHoroscope.visibility = View.INVISIBLE
            CommonUtilities.getInstance()
                .displayToastMessage(resources.getString(R.string.network_msg), this)
        }
    }

    /**
     * @param dialog
     * @param success
     * @param fromUpload
     * @param v
     * this function is called when the user clicks the close button of the result dialog
     * if success is false the generated flag is returned and the screen is closed
     * if fromUpload is true the screen is closed as well
     */
    fun onResultDialogClose(dialog: Dialog, success: Boolean, fromUpload: Boolean, v: View?) {
        dialog.dismiss()
        // A success value of false marks the generation-result dialog. The caller receives
        // RESULT_OK with the generated flag, and then the back handling runs.
        if (!success) {
            setResult(RESULT_OK, Intent().putExtra("horoGeneratedFlag", horoGenerated))
            onBackPressed()
        }
        // The upload dialog (success true, fromUpload true) also leaves the screen. The DOB help
        // dialog (true, false) is only dismissed.
        if (fromUpload) onBackPressed()
    }

    /**
     * @param dialog
     * @param v
     * this function opens the contact screen when the user clicks the contact link in the dialog
     */
    fun onContactClick(dialog: Dialog, v: View?) {
        // Opens the contact screen first, then dismisses the dialog that held the link.
        startActivity(Intent(this, ContactActivity::class.java))
        dialog.dismiss()
    }

    /**
     * @param optionId
     * this callback function return the selected value from SelectionListFragment
     */
    override fun onOptionSelected(optionId: Int) {
        // Any open drawer is closed before the chosen value is copied in.
        if (binding.drawerLayout.isDrawerOpen(binding.rightDrawerMenu)) {
            binding.drawerLayout.closeDrawer(binding.rightDrawerMenu, true)
        }
        // The option ids match the flags that openFragment passes: 1 is country, 2 is state, 3 is
        // city, 4 is chart style. The shown text comes from the Constants fields named below.
        when (optionId) {
            // A new country resets state and city to their placeholders. As a result, the
            // placeholder checks in onClick ask for a fresh state and city.
            1 -> {
                binding.tvCountry.text = Constants.regCountry
                binding.tvState.text = resources.getString(R.string.horo_select_state)
                binding.tvCity.text = resources.getString(R.string.horo_select_city)
            }
            // A new state resets only the city.
            2 -> {
                binding.tvState.text = Constants.regState
                binding.tvCity.text = resources.getString(R.string.horo_select_city)
            }
            3 -> binding.tvCity.text = Constants.regCity
            4 -> binding.tvChartStyle.text = Constants.horoChartStyleValue
        }
    }

    /**
     * The flag travels to SelectionListFragment in its arguments, under the key named by the
     * R.string.flag resource. That flag decides which list the fragment shows and which option id
     * comes back.
     */
    fun openFragment(flag: Int) {
        try {
            val fragmentData = Bundle()
            fragmentData.putInt(getString(R.string.flag), flag)
            binding.drawerLayout.openDrawer(binding.rightDrawerMenu, true)
            // Flag value 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE. Passing null with it pops
            // every back stack entry, so the drawer never holds more than the fragment added next.
            supportFragmentManager.popBackStack(null, 1)
            val transaction = supportFragmentManager.beginTransaction()
            val baseFragment = SelectionListFragment()
            baseFragment.arguments = fragmentData
            // Replaces whatever the drawer frame holds and records the change on the back stack.
            transaction.replace(R.id.editprofile_right_sliding_frameLayout, baseFragment, null)
            transaction.addToBackStack(null)
            transaction.commit()
        } catch (e: Exception) {
            // Failures are logged and not rethrown. The drawer was already asked to open before
            // the transaction began.
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * @param optionId
     * this function open the content fragment and pass the option id help text
     * pass to contentFragment
     */
    override fun onContentOption(optionId: Int) {
        // Same drawer flow as openFragment, but it hosts ContentFragment with the option id as its
        // flag.
        val bundle = Bundle()
        bundle.putInt(getString(R.string.flag), optionId)
        binding.drawerLayout.openDrawer(binding.rightDrawerMenu, true)
        supportFragmentManager.popBackStack(null, 1)
        val transaction = supportFragmentManager.beginTransaction()
        val baseFragment = ContentFragment()
        baseFragment.arguments = bundle
        transaction.replace(R.id.editprofile_right_sliding_frameLayout, baseFragment, null)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks do nothing. A successful result with any request code other than 2 shows
        // the "Choose file to upload" toast.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 2) {
                    // The picked URI is resolved to a file path. A null path, or one without an
                    // image extension, falls to the file-format toast.
                    val selectedImage = data?.data
                    val filePath = ImageCopier.getPath(this, selectedImage)
                    val configValue = SharedPreferenceData.getInstance()
                        .getDataInSharedPreferences(this, "HOROSCOPE_PHOTO_MAX")
                    // HOROSCOPE_PHOTO_MAX is read in bytes, since it is compared with
                    // File.length(). If it is missing or blank, no size limit applies. If it is
                    // not a number, this throws and ends in the failure toast below.
                    val maxFileSize =
                        if (configValue.isNullOrBlank()) Float.MAX_VALUE else configValue.toFloat()
                    if (filePath != null && CommonUtilities.getInstance()
                            .hasImageExtension(filePath)
                    ) {
                        val uploadFile = File(filePath)
                        // Compares the file size in bytes with the limit. For example, with a
                        // limit of 2097152, a 3000000-byte file gets the size toast and is not
                        // uploaded.
                        if (uploadFile.length() <= maxFileSize) {
                            // The image is copied from its content URI, and the copy is uploaded.
                            // The server's answer comes back to update as an upload result or an
                            // error.
                            val copiedFile =
                                ImageCopier.getInstant().copyImage(this, selectedImage.toString())
                            viewModel.uploadHoroscope(copiedFile)
                        } else Toast.makeText(
                            this,
                            "Max file size limit is only " + CommonUtilities.getInstance()
                                .convertBytesToMB(configValue) + "MB",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else Toast.makeText(
                        this,
                        "Upload valid file format .Png, .Jpg, .Gif",
                        Toast.LENGTH_SHORT
                    ).show()
                } else Toast.makeText(this, "Choose file to upload", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackLog(e)
                Toast.makeText(this, "Failed to upload the file", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onBackPressed() {
        // The caller tag chooses how to leave. After these branches, the drawer check below still
        // runs, for every caller.
        val fromPage = intent.getStringExtra("CallFrom")
        if (fromPage != null && fromPage.equals(
                "obtaVel", true
            )
        ) {
            // For "obtaVel", the incoming intent itself is returned as the result.
            setResult(RESULT_OK, intent)
            finish()
        } else if (fromPage != null && fromPage.equals(
                "Notify", true
            ) && Constants.home == null
        ) {
            // A "Notify" caller with no home screen in Constants closes this screen and opens the
            // home screen.
            finish()
            startActivity(Intent(applicationContext, HomeScreenActivity::class.java))
        } else if (fromPage != null && fromPage.equals(
                "Notify", true
            ) && Constants.home != null
        ) {
            // With a home screen present, the shared list data is cleared first. The home screen
            // is then started with flags that clear the existing task.
            Constants.alllistdata = null

            // start your next activity
            val i = Intent(this, HomeScreenActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivityForResult(i, 200)
            // finishing all activities

            finish()
        }
        // If the drawer is open, back closes it. Otherwise the screen finishes with the exit
        // transition.
        if (binding.drawerLayout.isDrawerOpen(binding.rightDrawerMenu)) {
            binding.drawerLayout.closeDrawer(binding.rightDrawerMenu, true)
        } else {
            finish()
            CommonUtilities.getInstance().setTransition(this, 1)
        }
    }

    /**
     * @param v
     * This fuction is used to call all the onclick events of the activity
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Each place field opens the drawer list under its own flag. State and city first
            // check that the fields they depend on are no longer showing their placeholders,
            // comparing the text without regard to case.
            R.id.tvCountry -> openFragment(1)
            R.id.tvState -> {
                if (binding.tvCountry.text.toString().equals(
                        resources.getString(R.string.horo_select_country), true
                    )
                ) {
                    Toast.makeText(this, "Select a valid country", Toast.LENGTH_SHORT).show()
                } else openFragment(2)
            }
            R.id.tvCity -> {
                if (binding.tvCountry.text.toString().equals(
                        resources.getString(R.string.horo_select_country), true
                    )
                ) {
                    Toast.makeText(this, "Select a valid country", Toast.LENGTH_SHORT).show()
                } else if (binding.tvState.text.toString().equals(
                        resources.getString(R.string.horo_select_state), true
                    )
                ) {
                    Toast.makeText(this, "Select a valid state", Toast.LENGTH_SHORT).show()
                } else openFragment(3)
            }
            R.id.tvChartStyle -> openFragment(4)
            // Checks the network first. Validation runs inside the try, and the analytics event
            // below is sent whenever the network is available, whether or not validation passed.
            R.id.btnGenerateHoroscope -> {
                if (CommonUtilities.getInstance().isNetAvailable(this)) {
                    try {
                        // any failed check stops the validation before the request is sent
                        run validation@{
                            // The birth date spinners are checked only while spinMonth is visible,
                            // in the order month, date, year. The age check then runs only once
                            // all three are chosen.
                            if (binding.spinMonth.visibility == View.VISIBLE) {
                                if (binding.spinMonth.selectedItem.toString().equals(
                                        "Month", true
                                    )
                                ) {
                                    Toast.makeText(
                                        this,
                                        "Please select the month of birth",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return@validation
                                } else if (binding.spinDate.selectedItem.toString().equals(
                                        "Date", true
                                    )
                                ) {
                                    Toast.makeText(
                                        this,
                                        "Please select the date of birth",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return@validation
                                } else if (binding.spinYear.selectedItem.toString().equals(
                                        "Year", true
                                    )
                                ) {
                                    Toast.makeText(
                                        this,
                                        "Please select the year of birth",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return@validation
                                } else if (Constants.USER_GENDER == "1") {
                                    val userAge: Int = viewModel.calculateAge(
                                        binding.spinYear.selectedItem.toString(),
                                        binding.spinMonth.selectedItem.toString(),
                                        binding.spinDate.selectedItem.toString()
                                    )
                                    if (userAge < 21) {
                                        Toast.makeText(
                                            this,
                                            "The minimum allowed age is 21",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return@validation
                                    }
                                } else if (Constants.USER_GENDER == "2") {
                                    val userAge: Int = viewModel.calculateAge(
                                        binding.spinYear.selectedItem.toString(),
                                        binding.spinMonth.selectedItem.toString(),
                                        binding.spinDate.selectedItem.toString()
                                    )
                                    if (userAge < 18) {
                                        Toast.makeText(
                                            this,
                                            "The minimum allowed age is 18",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return@validation
                                    }
                                }
                            }
                            // Time, place and chart style form one else-if chain, so only the
                            // first missing field is reported. The request is sent only when every
                            // check passes.
                            if (binding.spinnerHours.selectedItem.toString().equals(
                                    "Hours", true
                                )
                            ) {
                                Toast.makeText(
                                    this,
                                    "Please select the hour of birth",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else if (binding.spinMin.selectedItem.toString().equals(
                                    "Min", true
                                )
                            ) {
                                Toast.makeText(
                                    this,
                                    "Please select the minutes",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else if (binding.spinnerTta.selectedItem.toString().equals(
                                    "Meridiem", true
                                )
                            ) {
                                Toast.makeText(this, "Please select AM/PM", Toast.LENGTH_SHORT).show()
                            } else if (binding.tvCountry.text.toString().equals(
                                    resources.getString(R.string.horo_select_country), true
                                )
                            ) {
                                Toast.makeText(
                                    this,
                                    "Please select the Country of birth",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else if (binding.tvState.text.toString().equals(
                                    resources.getString(R.string.horo_select_state),
                                    true
                                )
                            ) {
                                Toast.makeText(
                                    this,
                                    "Please select the State of birth",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else if (binding.tvCity.text.toString().equals(
                                    resources.getString(R.string.horo_select_city),
                                    true
                                )
                            ) {
                                Toast.makeText(this, "Please select the City of birth", Toast.LENGTH_SHORT)
                                    .show()
                            } else if (binding.tvChartStyle.text.toString().equals(
                                    resources.getString(R.string.horo_select_chartstyle), true
                                )
                            ) {
                                Toast.makeText(this, "Please select the Chart Style", Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                submitHoroscopeRequest()
                            }
                        }
                    } catch (e: Exception) {
                        ExceptionTrack.getInstance().TrackLog(e)
                    }
                    CommonServiceCodes.getInstance().sendFATrack(
                        this,
                        R.string.action_horogenerate, R.string.action_horogeneratecta,
                        R.string.action_horogeneratecta
                    )
                } else CommonUtilities.getInstance()
                    .displayToastMessage(resources.getString(R.string.network_msg), this)
            }
            // Shows the help dialog, which can be cancelled and carries the contact-support link.
            R.id.ivDobHelp -> showResultDialog(success = true, fromUpload = false)
            R.id.btnUpload -> {
                // Both storage permissions are requested, and the answer is passed to
                // handleStoragePermission.
                val permissions = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
                PermissionsHelper.getInstance()
                    .requestPermissions(this, permissions) { grantMap ->
                        handleStoragePermission(grantMap)
                    }

                // This analytics event is sent on every tap of the button, whatever the permission
                // outcome.
                CommonServiceCodes.getInstance().sendFATrack(
                    this,
                    R.string.action_horogenerate, R.string.action_horogenerategallery,
                    R.string.action_horogenerategallery
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a still-showing progress dialog from outliving its activity's
        // window.
        if (this::progress.isInitialized && progress.isShowing) {
            progress.dismiss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow runs the same caller-based back handling as the system back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * @param title
     * @param options
     * this function initialize the spinner fields
     */
    fun populateSpinner(spinner: Spinner, title: String, options: List<String?>) {
        try {
            val spinnerArray: MutableList<String?> = ArrayList()
            spinnerArray.add(title)
            for (i in options.indices) {
                spinnerArray.add(options[i])
            }
            val spinnerArrayAdapter =
                ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerArray)
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = spinnerArrayAdapter
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * this function while submit the horoscope details by clicking on Generate horoscope button
     */
    fun submitHoroscopeRequest() {
        try {
            // The progress dialog cannot be cancelled. It stays until update receives any
            // notification, or until onDestroy.
            progress = ProgressDialog(this)
            progress.setCancelable(false)
            progress.isIndeterminate = true
            progress.setMessage("Processing...")
            progress.show()
            val DOB: JSONObject
            val requestData = JSONObject()
            // generateHoroscope receives, in this order: MATRIID, COMMUNITYID, and the birth
            // details as a JSON string.
            val dataList = ArrayList<String>()
            dataList.add(Constants.MATRIID)
            dataList.add(Constants.COMMUNITYID)

            // With layoutRL visible, the date comes from the values stored in update, and the
            // month is converted by getMonthValue. Otherwise the spinner text is sent as shown.
            // Country, state and chart style are sent as keys from Constants, while city is sent
            // as its displayed text.
            if (binding.layoutRL.visibility == View.VISIBLE) {
                DOB = requestData.put("month", viewModel.getMonthValue(month.trim()))
                    .put("date", date.trim())
                    .put("year", year.trim())
                    .put("hours", binding.spinnerHours.selectedItem.toString())
                    .put("mins", binding.spinMin.selectedItem.toString())
                    .put("meridiem", binding.spinnerTta.selectedItem.toString())
                    .put("country", Constants.regCountryKey)
                    .put("state", Constants.regStateKey)
                    .put("city", binding.tvCity.text.toString().trim())
                    .put("chartStyle", Constants.horoChartStyleKey)
            } else DOB = requestData.put("month",
                binding.spinMonth.selectedItem.toString().trim())
                .put("date", binding.spinDate.selectedItem.toString().trim())
                .put("year", binding.spinYear.selectedItem.toString().trim())
                .put("hours", binding.spinnerHours.selectedItem.toString())
                .put("mins", binding.spinMin.selectedItem.toString())
                .put("meridiem", binding.spinnerTta.selectedItem.toString())
                .put("country", Constants.regCountryKey)
                .put("state", Constants.regStateKey)
                .put("city", binding.tvCity.text.toString().trim())
                .put("chartStyle", Constants.horoChartStyleKey)
            // JSONObject.put returns the same object, so DOB and requestData are one object.
            dataList.add(DOB.toString())
            viewModel.generateHoroscope(dataList)
        } catch (e: Resources.NotFoundException) {
            // Only resource and JSON errors are caught here, and they are only printed.
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * @param o
     * @param arg
     * this function is a implemented abstract method. this function will get called when notifyObservers method called from viewmodel
     */
    override fun update(o: Observable?, arg: Any?) {
        // The progress bar and any progress dialog are cleared first, whatever the notification
        // type.
        binding.progressBar.visibility = View.GONE
        if (this::progress.isInitialized && progress.isShowing) progress.dismiss()
        if (arg is ErrorHandler) {
            // The error view replaces the form for every request type except 2043, and also for
            // 2043 when the error text is empty. Any non-empty error text is also shown as a
            // toast. For example, 2043 with a message gives only the toast and keeps the form.
            if (arg.reqType != 2043 || arg.error.toString().isEmpty()) {
                binding.serverErrorL.rlServerOops.visibility = View.VISIBLE
                binding.layParentHoroscope.visibility = View.GONE
            }
            if (arg.error.toString().isNotEmpty()) Toast.makeText(
                this,
                arg.error.toString(),
                Toast.LENGTH_SHORT
            ).show()
        } else if (arg is HoroscopeGenerationModel) {
            // Form data is bound to the layout, and the fields are filled from it.
            binding.mainData = arg
            val userSelectedDob = arg.VALUE.DOB.USER_SELECTED
            // Without a stored birth date, the three date spinners are filled from the server
            // lists. With one, its strings are kept in month, date and year for
            // submitHoroscopeRequest.
            if (userSelectedDob == null) {
                populateSpinner(binding.spinMonth, "Month", arg.VALUE.DOB.LISTING.MONTHS)
                populateSpinner(binding.spinDate, "Date", arg.VALUE.DOB.LISTING.DAYS)
                populateSpinner(binding.spinYear, "Year", arg.VALUE.DOB.LISTING.YEARS)
            } else {
                month = userSelectedDob.MONTHS
                date = arg.VALUE.DOB.USER_SELECTED.DAYS
                year = arg.VALUE.DOB.USER_SELECTED.YEARS
            }
            // The minutes spinner is filled each time, so the stored minute selection below has
            // entries to point at.
            populateSpinner(binding.spinMin, "Min", arg.VALUE.TIME.LISTING.MINS)
            val horoTime = arg.VALUE.TIME.USER_SELECTED
            // The stored hour string is used directly as the hours spinner position, with null or
            // empty read as "00", which is position 0. Minutes add 1 for the placeholder. "AM", in
            // any case, selects position 1, and any other value selects position 2.
            if (horoTime != null) {
                val hours = horoTime.HOURS
                binding.spinnerHours.setSelection((if (hours == null || hours == "") "00" else arg.VALUE.TIME.USER_SELECTED.HOURS).toInt())
                binding.spinMin.setSelection(arg.VALUE.TIME.USER_SELECTED.MINS.toInt() + 1)
                if (
                    arg.VALUE.TIME.USER_SELECTED.MERIDIEM.equals(
                        "AM", true
                    )
                ) binding.spinnerTta.setSelection(1)
                else binding.spinnerTta.setSelection(2)
            }
            //byDefault select the country,state,city,horoChartstyle values from server
            if (arg.VALUE.COUNTRY != null) {
                // The display text goes to the field, and the key goes to Constants, which is
                // where submitHoroscopeRequest reads it.
                binding.tvCountry.text = arg.VALUE.COUNTRY.USER_SELECTED.VALUE
                Constants.regCountryKey = arg.VALUE.COUNTRY.USER_SELECTED.KEY
            }
            if (arg.VALUE.STATE != null && arg.VALUE.STATE.USER_SELECTED != null) {
                binding.tvState.text = arg.VALUE.STATE.USER_SELECTED.VALUE
                Constants.regStateKey = arg.VALUE.STATE.USER_SELECTED.KEY
            }
            // City shows the first entry of the stored list. No city key is kept.
            if (arg.VALUE.CITY != null && arg.VALUE.CITY.USER_SELECTED != null) binding.tvCity.text =
                arg.VALUE.CITY.USER_SELECTED[0]
            //get chart list values from server and assign to static values
            chartListing = JSONObject()
            // Puts each listing entry under its index as a string and is skipped for an empty
            // list. For a size of 3, the upper bound is 2: indexes 0, 1 and 2 are put, and the
            // loop stops when i equals 2 during the post-increment check.
            if (arg.VALUE.CHART.LISTING.size - 1 >= 0) {
                var i = 0
                val size = arg.VALUE.CHART.LISTING.size - 1
                while (true) {
                    chartListing.put(i.toString() + "", arg.VALUE.CHART.LISTING[i])
                    if (i++ == size) break
                }
            }
            if (arg.VALUE.CHART.USER_SELECTED != null) {
                // The chart style key goes to Constants for the request, and its text goes to the
                // field.
                Constants.horoChartStyleKey = arg.VALUE.CHART.USER_SELECTED.KEY
                binding.tvChartStyle.text = arg.VALUE.CHART.USER_SELECTED.VALUE
            }
            // The form is shown only after all fields are filled.
            binding.layParentHoroscope.visibility = View.VISIBLE
            // For this build variant, the generate section, the time-of-birth block and the DOB
            // help icon are hidden.
            if (CommonUtilities.isGlobalMatrimony()) {
                binding.layGenerateHoro.visibility = View.GONE
                binding.layTimeofBirth.visibility = View.GONE
                binding.ivDobHelp.visibility = View.GONE
            }
        } else if (arg is HoroscopeModel) {
            //parse horoscope response
            horoGenerated = true
            // Marks the horoscope status "3" in Constants and shows the generation dialog, which
            // cannot be cancelled. Closing it returns RESULT_OK with the flag now true.
            Constants.HoroscopeStatus = "3"
            showResultDialog(success = false, fromUpload = false)
            //send analytics track horo generate
            if (viewModel.callFrom.get() == "2") {
                CommonServiceCodes.getInstance().commonFATrack(this, "generate_horo", "VP", "")
            } else if (pageFrom.equals("MBRPEN", true)) {
                CommonServiceCodes.getInstance().commonFATrack(this, "generate_horo", pageFrom, "")
            } else if (pageFrom.equals("obtaVel", true)) {
                CommonServiceCodes.getInstance().commonFATrack(
                    this,
                    "generate_horo",
                    pageFrom,
                    "REQUEST"
                )
            }
        } else if (arg is CommonParser) {
            //Horoscope gallery success response
            Constants.HoroscopeStatus = "1"
            // Marks status "1", then shows both a toast and the upload dialog, which cannot be
            // cancelled. Closing that dialog leaves the screen.
            Toast.makeText(
                this,
                "Horoscope has been uploaded, post validation others will be able to view it",
                Toast.LENGTH_SHORT
            ).show()
            showResultDialog(success = true, fromUpload = true)
            // Marks the horoscope complete on the shared profile held by HomeScreenActivity, when
            // that profile is present.
            val profileInfo: ProfileInfoModel? = HomeScreenActivity.profileInfo
            if (profileInfo != null) {
                profileInfo.PROFILECOMPLETENESS.HOROSCOPE = "1"
            }
            //send analytics track horo gallery
            if (viewModel.callFrom.get() == "2") {
                // The same caller order as for generation applies, here under the "horoGallery"
                // event.
                CommonServiceCodes.getInstance().commonFATrack(this, "horoGallery", "VP", "")
            } else if (pageFrom.equals("MBRPEN", true)) {
                CommonServiceCodes.getInstance().commonFATrack(this, "horoGallery", pageFrom, "")
            } else if (pageFrom.equals("obtaVel", true)) {
                CommonServiceCodes.getInstance().commonFATrack(
                    this,
                    "horoGallery",
                    pageFrom,
                    "REQUEST"
                )
            }
        }
    }

    /**
     * @param success
     * @param fromUpload
     * shows a dialog with the generation or upload status
     */
    fun showResultDialog(success: Boolean, fromUpload: Boolean) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.horoscope_generate_popup)
            // A transparent window background lets the popup layout's own shape show.
            if (dialog.window != null && dialog.window!!.decorView != null) dialog.window!!.decorView.setBackgroundResource(
                android.R.color.transparent
            )
            // The generation and upload dialogs cannot be cancelled, so only the close icon ends
            // them, and that runs onResultDialogClose with the same flags.
            if (!success || fromUpload) dialog.setCancelable(false)
            dialog.show()
            val layHoroSuccess: LinearLayout = dialog.findViewById(R.id.layHoroSuccess)
            val layHoroHelp: LinearLayout = dialog.findViewById(R.id.layHoroHelp)
            val ivHoroClose = dialog.findViewById<View>(R.id.ivHoroGenerateClose) as ImageView
            ivHoroClose.setOnClickListener { v: View? ->
                onResultDialogClose(
                    dialog,
                    success,
                    fromUpload,
                    v
                )
            }
            if (success) {
                // success true shows the help layout. An upload hides the DOB text and shows the
                // upload message. The DOB help case shows the contact-support link instead.
                val tvHoroHelp = dialog.findViewById<View>(R.id.tvHoroHelp) as CustomTextView
                layHoroSuccess.visibility = View.GONE
                layHoroHelp.visibility = View.VISIBLE
                if (fromUpload) {
                    val tvHoroDob = dialog.findViewById<View>(R.id.tvHoroDobText) as CustomTextView
                    tvHoroDob.visibility = View.GONE
                    tvHoroHelp.text =
                        CommonUtilities.getInstance()
                            .setFromHtml("Horoscope has been uploaded, post validation others will be able to view it.")
                } else tvHoroHelp.text =
                    CommonUtilities.getInstance().setFromHtml("Please <u>contact customer support</u> to make changes.")
                // In both help variants, tapping the text opens the contact screen and dismisses
                // the dialog.
                tvHoroHelp.setOnClickListener { v: View? -> onContactClick(dialog, v) }
            } else {
                // The generation result (success false) shows the layHoroSuccess layout instead of
                // the help layout.
                layHoroSuccess.visibility = View.VISIBLE
                layHoroHelp.visibility = View.GONE
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    override fun onContentFragmentMessage(optionId: Int, pContext: String?, text: String?) {

    }
}
