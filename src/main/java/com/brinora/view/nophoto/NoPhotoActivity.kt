/*
 * Lets a member add a profile photo from the camera or the device's picker, and uploads it. Clicks
 * and upload events reach update together: the PhotoUploader bound to the layout notifies this
 * observer with the clicked View, a CommonParser response or a ProgressHandler. A click requests
 * media permissions. The grant starts the camera (request 1) or the picker (request 2), and
 * onActivityResult turns the result into a file path for the uploader. callFrom, read from the
 * launching intent, chooses between the registration flow (1), which moves on to the next
 * registration screen when leaving, and the default (0), which returns result 144 after a
 * successful upload.
 */
package com.brinora.view.nophoto

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil

import app.core.databinding.MvvmActivityNophotoBinding
import app.core.parse.ImageUploadHelper
import app.core.util.ImageCopier

import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.CommonParser
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.ui.activities.RegisterPPActivity
import com.brinora.ui.activities.RegistrationPayment
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.FirebaseAnalyticsOperation
import com.brinora.utils.PermissionsHelper
import com.brinora.utils.ProgressHandler
import com.brinora.utils.TimeElapseUtils
import com.nepalimatrimony.R

import app.binding.DialogViewIds
import app.core.viewmodel.photo.PhotoUploader

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Observable
import java.util.Observer
import java.util.Timer
import java.util.concurrent.TimeUnit

class NoPhotoActivity : BaseScreenActivity(), Observer {


    lateinit var mBinding: MvvmActivityNophotoBinding
    private var progressDialog: ProgressDialog? = null
    /**
     * 1 means the registration flow and 0 the default; it is set from the "CallFrom" extra in
     * initViews. Any other value makes leaving simply finish, with no result set.
     */
    var callFrom = 0
    /**
     * Set once onBackPressed runs, so that a permission callback arriving after the screen is left
     * does not start the camera or the picker.
     */
    var finished = false
    private var uploader = PhotoUploader()
    var photoUri: String? = null
    @JvmField
    var filePath: String? = null
    /**
     * It is cancelled, purged and nulled in onStop, so a later onStop skips it.
     */
    private var timer: Timer? = Timer()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (resultCode == Activity.RESULT_CANCELED) {

            } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                // Starts a time measurement, keyed by the upload-from-mobile label, for the
                // gallery upload.
                TimeElapseUtils.getInstance(this).trackStart(
                    getString(R.string.label_Upload_From_Mobile), TimeElapseUtils.TimeTrack(
                        TimeUnit.MILLISECONDS, getString(R.string.category_Manage_Photo),
                        getString(R.string.label_Upload_From_Mobile), getString(R.string.label_Upload_From_Mobile)
                    )
                )
                // A null result intent throws here and is logged by the catch below, leaving
                // filePath unchanged. The picked image is uploaded as a captured one is.
                filePath = ImageCopier.getPath(this, data!!.data)
                // The uploader receives a one-element list: the bucket details built for the
                // chosen path.
                val uploadGalleryParams = ArrayList<String?>()
                uploadGalleryParams.add(ImageUploadHelper.getInstance().getS3BucketDetails(this, filePath))
                uploader.s3ImageUploader(uploadGalleryParams)
            } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                // The camera wrote into the file named by photoUri, so that path is used rather
                // than the result intent's data.
                filePath = photoUri
                val uploadCamParams = ArrayList<String?>()
                uploadCamParams.add(ImageUploadHelper.getInstance().getS3BucketDetails(this, filePath))
                uploader.s3ImageUploader(uploadCamParams)
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
            // 300 is the album screen's request code (AddPhotoScreenNew). Its result
            // code 201 takes the same exit as a "200" upload response in update.
            val CROP = 300
            // A cancelled result never matches here, because RESULT_CANCELED is 0, not 201.
            if (requestCode == CROP && resultCode == 201) {
                if (callFrom == 1) {
                    onBackPressed()
                } else if (callFrom == 0) {
                    Constants.profile_photo = 1
                    setResult(144)
                }
                finish()
                Constants.ADDON_SEPERATE = false
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * Every path ends by finishing this screen. In the registration flow it first starts the next
     * step: the profile-preference screen when HIDESETPPFLAG is 0, otherwise payment or home
     * depending on isPaymentPageEnable. super is never called, and any exception is swallowed.
     */
    override fun onBackPressed() {
        try {
            if (callFrom == 1) {
                if (Constants.HIDESETPPFLAG == 0) {
                    startActivity(Intent(applicationContext, RegisterPPActivity::class.java))
                } else {
                    startActivity(
                        if (CommonUtilities.getInstance().isPaymentPageEnable) {
                            Intent(applicationContext, RegistrationPayment::class.java)
                        } else {
                            Intent(applicationContext, HomeScreenActivity::class.java)
                        }
                    )
                }
            }
            finish()
            // Transition 1 on leaving pairs with transition 0, which onCreate sets on entering.
            CommonUtilities.getInstance().setTransition(this, 1)
            finished = true
            Constants.ADDON_SEPERATE = false
        } catch (e: Exception) {
            e.message
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            if (savedInstanceState != null) {
                // This is restored before the layout is built, so a camera result delivered after
                // recreation still has its target.
                photoUri = savedInstanceState.getString("photoUri")
            }
            mBinding = DataBindingUtil.setContentView(this, R.layout.mvvm_activity_nophoto)
            // Binding the uploader lets its click handling and upload events flow back to update
            // through the observer added next.
            mBinding.setViewModel(uploader)
            uploader.addObserver(this)
            CommonUtilities.getInstance().overrideFonts(this, window.decorView.rootView)
            CommonUtilities.getInstance().setTransition(this, 0)
            setSupportActionBar(mBinding.toolbarLayout.findViewById(DialogViewIds.toolbar))
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeButtonEnabled(true)
                actionBar.setDisplayShowTitleEnabled(false)
                mBinding.toolbarLayout.findViewById<TextView>(DialogViewIds.toolbar_title).text =
                    getString(R.string.add_photo_caps)
            }
            initViews()
            // The dialog is created after initViews, non-cancelable and indeterminate. update
            // shows and hides it on ProgressHandler events.
            progressDialog = ProgressDialog(this)
            progressDialog!!.setCancelable(false)
            progressDialog!!.isIndeterminate = true
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In the registration flow the back key only shows a toast and is consumed, so the
            // member cannot step back out of registration.
            if (callFrom == 1) {
                CommonUtilities.getInstance()
                    .displayToastMessage(resources.getString(R.string.reg_goback), this)
                return true
            } else {
                onBackPressed()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photoUri", photoUri)
    }

    override fun onStop() {
        super.onStop()
        if (timer != null) {
            timer!!.cancel()
            timer!!.purge()
            timer = null
        }
    }


    // permissionType 1: capture with the camera, 2: pick from the gallery
    fun requestMediaPermissions(permissionType: Int) {
        try {
            // From API 33 (TIRAMISU), READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE for reading
            // images.
            val readMediaImage=if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                "android.permission.READ_MEDIA_IMAGES"
            } else "android.permission.READ_EXTERNAL_STORAGE"

            // Type 1 adds CAMERA to the read and write permissions. Any type other than 1 or 2
            // yields a null list.
            val permissionsList: Array<String>? = when(permissionType){
                1->{
                    arrayOf("android.permission.CAMERA",readMediaImage,"android.permission.WRITE_EXTERNAL_STORAGE")
                }
                2->{
                    arrayOf(readMediaImage,"android.permission.WRITE_EXTERNAL_STORAGE")
                }
                else->{
                    null
                }
            }

            // The callback carries the type and the chosen read permission, so onPermissionResult
            // can check the same permission that was requested.
            PermissionsHelper.getInstance().requestPermissions(this,permissionsList) {permissionResults ->
                onPermissionResult(permissionType,readMediaImage,permissionResults)
            }

        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * It proceeds only if the permissions needed for the type are held now: camera and read for
     * type 1, read for type 2. Write storage is requested but not checked. In every other case,
     * including an unknown type, it opens the permission settings prompt with the results.
     */
    fun onPermissionResult(type:Int, readMediaImage:String,permissionResults:HashMap<String, PermissionsHelper.PermissionGrant>) {
        if(finished){
            return
        }
        if (type == 1 && PermissionsHelper.getInstance().isPermissionGranted(this,"android.permission.CAMERA") && PermissionsHelper.getInstance().isPermissionGranted(this,readMediaImage)) {
            try {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val timeStamp = System.currentTimeMillis().toString()
                // The app-specific external Pictures directory. If it is unavailable, the !!
                // throws, the exception is logged and no camera is launched.
                val storageDir =
                    applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                // The name is the app name plus the current milliseconds, and createTempFile
                // appends its own unique digits, so repeated captures do not overwrite each other.
                val image =
                    File.createTempFile(applicationContext.getString(R.string.app_name) + timeStamp, ".jpg", storageDir)
                photoUri = Uri.fromFile(image).toString()
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "com.nepalimatrimony.fileprovider",
                    image
                )
                // "output" is MediaStore.EXTRA_OUTPUT, so the camera writes the full image to the
                // provided URI.
                cameraIntent.putExtra("output", photoURI)
                startActivityForResult(cameraIntent, 1)
            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackLog(e)
            }


        } else if (type == 2 && PermissionsHelper.getInstance().isPermissionGranted(this,readMediaImage)) {
            try {
                val intent =
                    Intent(Intent.ACTION_GET_CONTENT)
                // The picker is limited to image types and to items that can be opened as streams.
                intent.type = "image/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                // The device's picker, whose result (request 2) is uploaded. The album screen
                // (AddPhotoScreenNew, 300) needs a photo-picking child that is not part of this project.
                startActivityForResult(intent, 2)

            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackLog(e)
            }

        } else {
            PermissionsHelper.getInstance().showPermissionSettings(this, permissionResults)
        }
    }

    fun initViews() {
        try {
            CommonUtilities.getInstance().setTextViewDrawableColor(
                this,
                mBinding.infoText,
                R.color.colorAccent
            )
            // Gender "1" shows the male avatar. "2" shows the female avatar and reveals
            // femaleOnlyView. Any other value keeps the layout's defaults.
            if (SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Gender").equals("1", true)) {
                mBinding.avatarImage.setImageResource(R.drawable.male_avatar)
            } else if (SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Gender").equals("2", true)) {
                mBinding.femaleOnlyView.visibility = View.VISIBLE
                mBinding.avatarImage.setImageResource(R.drawable.female_avatar)
            }
            // callFrom is read here during onCreate, so it is set before any click can reach
            // update.
            callFrom = intent.getIntExtra("CallFrom", 0)
            intent.getBooleanExtra("LoginIntermediate", false)
            if (callFrom == 1) {
                FirebaseAnalyticsOperation.getFireBaseInstance()
                    .sendScreenData(
                        this,
                        resources.getString(R.string.screen_regphoto)
                    )
            }

        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }

    }

    override fun update(observable: Observable?, data: Any?) {
        if (data is View) {
            // The network check comes before the id switch, so offline every button is refused
            // with a toast, including do-it-later.
            if (!CommonUtilities.getInstance().isNetAvailable(this)) {
                CommonUtilities.getInstance().displayToastMessage(
                    resources.getString(R.string.network_msg), this
                )
                return
            }
                when (data.id) {
                    R.id.btnUploadCamera -> {
                       // The permission request is made first, and the analytics event is sent
                       // only in the registration flow.
                       requestMediaPermissions(1)
                        if (callFrom == 1) {
                            CommonServiceCodes.getInstance().sendFATrack(
                                this,
                                R.string.screen_regphoto,
                                R.string.action_regphotocamera,
                                R.string.screen_regphoto
                            )
                        }
                    }
                    R.id.btnUploadGallery -> {
                        requestMediaPermissions(2)
                        if (callFrom == 1) {
                            CommonServiceCodes.getInstance().sendFATrack(
                                this,
                                R.string.screen_regphoto,
                                R.string.action_regphotomobile,
                                R.string.screen_regphoto
                            )
                        }
                    }
                    R.id.doitlater -> {
                        if (callFrom == 1) {
                            CommonServiceCodes.getInstance().sendFATrack(
                                this,
                                R.string.screen_regphoto,
                                R.string.action_regphskip,
                                R.string.screen_regphoto
                            )
                        }
                        onBackPressed()
                    }
                }

        }

        else if (data is CommonParser) {
            val responseCodeCheck = data
            "---------------->response code" + responseCodeCheck.RESPONSECODE
            // The code is compared case-insensitively. "200" exits the same way as a 201 result
            // from request 300 in onActivityResult. Any other code leaves the screen open and
            // shows the server's ERRORDESC.
            if (responseCodeCheck.RESPONSECODE.equals("200", true)) {
                if (callFrom == 1) {
                    onBackPressed()
                } else if (callFrom == 0) {
                    Constants.profile_photo = 1
                    setResult(144)
                }
                CommonUtilities.getInstance()
                    .displayToastMessage("Photo Uploaded successfully", this)
                finish()
                Constants.ADDON_SEPERATE = false
            } else {
                CommonUtilities.getInstance().displayToastMessage(responseCodeCheck.ERRORDESC, this)
            }

        }

        else if (data is ProgressHandler) {
            // showHide true shows the upload message. False dismisses and cancels the dialog, each
            // step guarded against a null dialog.
            if (data.showHide) {
                progressDialog!!.setMessage("Uploading Image...")
                progressDialog!!.show()
            } else {
                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }
                if (progressDialog != null) {
                    progressDialog!!.cancel()
                }
            }

        }

        else if (data is ErrorHandler) {

        }

    }
}
