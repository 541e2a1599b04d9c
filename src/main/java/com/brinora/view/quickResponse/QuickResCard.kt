package com.brinora.view.quickResponse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import app.viewprofile.InterestActionDialog

import com.brinora.data.model.CommunicationModel
import com.brinora.ui.activities.ViewProfileActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.viewmodel.quickResponse.QuickResViewModel
import com.mindorks.placeholderview.SwipeDirection
import com.mindorks.placeholderview.SwipeDirectionalView
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Position
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View as BindView
import com.mindorks.placeholderview.annotations.swipe.SwipeCancelState
import com.mindorks.placeholderview.annotations.swipe.SwipeInDirectional
import com.mindorks.placeholderview.annotations.swipe.SwipeOutDirectional
import com.mindorks.placeholderview.annotations.swipe.SwipeTouch
import com.mindorks.placeholderview.annotations.swipe.SwipingDirection
import com.nepalimatrimony.R

import java.util.Observable
import java.util.Observer

@Layout(R.layout.quick_tinder_view)
class QuickResCard(private val activity: Activity, private val communicationModel:
CommunicationModel.PROFILEDETAIL, private val cardViewHolderSize: Point,
                   private val callback: QuickResCardCallback, private val isLoginIntermediate:Boolean,
                   private val fm: FragmentManager, private val swipeView: SwipeDirectionalView,
                   val quickResViewModel: QuickResViewModel, val fromPage:String) : View.OnClickListener,
    InterestActionDialog.ActionCallback, Observer {
    private var isSwiping = false

    @BindView(R.id.imgQukProf)
    lateinit var imgQukProf: ImageView
    @BindView(R.id.txtQukMatriID)
    lateinit var txtQukMatriID: TextView
    @BindView(R.id.txtGallery)
    lateinit var txtGallery: TextView
    @BindView(R.id.txtQukName)
    lateinit var txtQukName: TextView
    @BindView(R.id.txtQuckDes)
    lateinit var txtQuckDes: TextView
    @BindView(R.id.txtQuickContent)
    lateinit var txtQuickContent: TextView
    @BindView(R.id.btnLeft)
    lateinit var btnLeft: Button
    @BindView(R.id.btnRight)
    lateinit var btnRight: Button
    @BindView(R.id.consParent)
    lateinit var consParent: ConstraintLayout
    @BindView(R.id.txtNotValid)
    lateinit var txtNotValid:TextView
    @BindView(R.id.txtQukLeft)
    lateinit var txtQukLeft:TextView
    @BindView(R.id.txtQukRight)
    lateinit var txtQukRight:TextView
    @BindView(R.id.consQukOverly)
    lateinit var consQukOverly:ConstraintLayout
    @BindView(R.id.btnDelete)
    lateinit var btnDelete:Button
    @BindView(R.id.txtQukMemberShip)
    lateinit var txtQukMemberShip:TextView
    private lateinit var drawable: Array<Drawable>
    @BindView(R.id.constraint_gray)
    lateinit var constraint_gray:ConstraintLayout
    @Position
    @JvmField
    var position = 0

    /**
     * Results from the view-and-respond dialog opened in quickAction. 906 with 200 counts as a
     * completed action; 906 with 401 calls swipeView.undoLastSwipe(). Any other pair is ignored.
     */
    override fun returnData(requestCode: Int, responseCode: Int) {
        when {
            requestCode == 906 &&
                    responseCode == 200 -> {
                callback.onActionCompleted(0)
            }
            requestCode == 906 &&
                    responseCode == 401 -> {
                swipeView.undoLastSwipe()
            }
        }
    }

    override fun slideUpAnimation(isSmoothScroll: Boolean, slideDown: Boolean) {

    }



    @Resolve
    fun onResolved() {
        // Runs each time the card is resolved, registering this card again each time.
        quickResViewModel.addObserver(this)

        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.getDefaultDisplay().getMetrics(metrics)
        // Height is set to the screen width, so the photo is square at full width. A profile that
        // is not status "1" adds _12sdp to this.
        imgQukProf.layoutParams.height = metrics.widthPixels
        // A USER_GENDER of "1" uses the female avatar as the fallback image; any other value uses
        // the male one.
        if (Constants.USER_GENDER.equals("1", true))
            CommonUtilities.getInstance().loadGlideImage(activity,communicationModel.THUMBMEDIUM,
                imgQukProf, -1, R.drawable.vp_female_avatar, 1,
                false, true)
        else
            CommonUtilities.getInstance().loadGlideImage(activity,communicationModel.THUMBMEDIUM,
                imgQukProf, -1, R.drawable.vp_male_avatar, 1, false, true)
        consQukOverly.visibility = View.GONE
        if (communicationModel.PROFILESTATUS.equals("1",true)) {
            consParent.visibility = View.VISIBLE
            txtNotValid.visibility = View.GONE
            btnDelete.visibility = View.GONE
            txtQukMatriID.text = communicationModel.MATRIID
            txtQukName.text = communicationModel.NAME
            // A non-numeric, zero or negative COUNT hides the gallery count instead of showing it.
            val count = communicationModel.COUNT.toIntOrNull()
            if( count != null && count > 0)
                txtGallery.text = count.toString()
            else
                txtGallery.visibility = View.GONE
            var userDetails = ""
            // This comparison is case-sensitive; only exactly "NOW" shows "Online".
            val s = if(communicationModel.ONLINESTATUS.equals("NOW")) "Online"
            else("Last Online ${communicationModel.ONLINESTATUS}")
            // Empty fields are skipped. Only AGE, the first entry, gets " yrs". The online line is
            // never empty because of its leading newline. AGE "27", HEIGHT "", CITY "C", STATE
            // "S", COUNTRY "N", ONLINESTATUS "NOW" gives "27 yrs, C, S, N, \nOnline, " before
            // removeLastComma.
            val detailsList = arrayOf(communicationModel.AGE, communicationModel.HEIGHT, communicationModel.CITY,
                    communicationModel.STATE, communicationModel.COUNTRY,"\n$s")
            for (i in detailsList.indices) {
                if (!detailsList[i].equals("", true))
                    if (i == 0)
                       userDetails = userDetails + detailsList[i] + " yrs, "
                    else
                        userDetails = userDetails + detailsList[i] + ", "
            }
            txtQuckDes.text = CommonUtilities.getInstance().removeLastComma(userDetails)

            // MSG_TYPE "1" is a message: only the right button shows, labelled view-and-reply.
            // Anything else is treated as an interest, with decline on the left and accept on the
            // right.
            if(communicationModel.COMMUNICATION.MSG_TYPE.equals("1",true)){
                val message = "You have received a message" + " from ${communicationModel.NAME}" +
                        " on " + CommonUtilities.getInstance().convertDateTimeFormat(communicationModel.COMMUNICATION.RECEIVED_DATE, 1)
                txtQuickContent.text = message
                btnLeft.visibility = View.GONE
                btnRight.text = activity.getString(R.string.view_and_reply)
                txtQukLeft.text = activity.getString(R.string.quick_reply)
                txtQukRight.text = activity.getString(R.string.decline)
            }else {
                val message = "You have received an interest" + " from ${communicationModel.NAME}" +
                        " on " + CommonUtilities.getInstance().convertDateTimeFormat(communicationModel.COMMUNICATION.RECEIVED_DATE, 1)
                txtQuickContent.text = message
                btnLeft.text = activity.getString(R.string.decline)
                btnRight.text = activity.getString(R.string.accept)
                txtQukLeft.text = activity.getString(R.string.accept)
                txtQukRight.text = activity.getString(R.string.decline)
            }

            // The badge is shown for paid members or PRIVILAGE "10". Only "0", "2", "9" and "5"
            // keep it visible; any other value, including "10", hides it again in else.
            if(communicationModel.PAIDSTATUS.equals("1", true)||
                communicationModel.PRIVILAGE.equals("10", true)) {
                txtQukMemberShip.visibility = View.VISIBLE
                when(communicationModel.PRIVILAGE){
                    "0" -> {
                        txtQukMemberShip.text = activity.getString(R.string.gold)
                        txtQukMemberShip.setTextColor(ContextCompat.getColor(activity, R.color.gold_text_new))
                        txtQukMemberShip.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getDrawable(R.drawable.gold), null)
                        // compoundDrawables is [left, top, right, bottom], so index 2 is the gold
                        // icon just set as the right drawable. mutate() keeps this tint from
                        // reaching other users of the same drawable.
                        drawable = txtQukMemberShip.compoundDrawables
                        drawable[2].mutate().setColorFilter(ContextCompat.getColor(activity, R.color.gold_text_new), PorterDuff.Mode.SRC_ATOP)
                    }
                    "2" -> {
                        txtQukMemberShip.text = activity.getString(R.string.platinum)
                        txtQukMemberShip.setTextColor(ContextCompat.getColor(activity, R.color.platinum_bg_new))
                        txtQukMemberShip.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getDrawable(R.drawable.gold), null)
                        drawable = txtQukMemberShip.compoundDrawables
                        drawable[2].mutate().setColorFilter(ContextCompat.getColor(activity, R.color.platinum_bg_new), PorterDuff.Mode.SRC_ATOP)
                    }
                    "9" -> {
                        txtQukMemberShip.text = activity.getString(R.string.premium)
                        txtQukMemberShip.setTextColor(ContextCompat.getColor(activity, R.color.premimum_bg_new))
                        txtQukMemberShip.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getDrawable(R.drawable.gold), null)
                        drawable = txtQukMemberShip.compoundDrawables
                        drawable[2].mutate().setColorFilter(ContextCompat.getColor(activity, R.color.premimum_bg_new), PorterDuff.Mode.SRC_ATOP)
                    }
                    "5" -> {
                        txtQukMemberShip.text = activity.getString(R.string.diamond)
                        txtQukMemberShip.setTextColor(ContextCompat.getColor(activity, R.color.diamond_bg_new))
                        txtQukMemberShip.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getDrawable(R.drawable.gold), null)
                        drawable = txtQukMemberShip.compoundDrawables
                        drawable[2].mutate().setColorFilter(ContextCompat.getColor(activity, R.color.diamond_bg_new), PorterDuff.Mode.SRC_ATOP)
                    }
                    else -> {
                        txtQukMemberShip.visibility = View.GONE
                    }
                }
            }

            swipeView.setAlpha(1.toFloat())

        }else{
            imgQukProf.layoutParams.height = metrics.widthPixels + activity.resources.getDimensionPixelSize(R.dimen._12sdp)
            txtQukLeft.text = ""
            txtQukRight.text = ""
            // INVISIBLE rather than GONE keeps the details area's space. The overlay labels are
            // cleared so a drag over this card shows no text.
            consParent.visibility = View.INVISIBLE
            txtNotValid.visibility = View.VISIBLE
            btnDelete.visibility = View.VISIBLE
            // "2" and "MNV" have their own messages; every other non-"1" status gets the deleted
            // or unavailable text.
            when (communicationModel.PROFILESTATUS) {
                "2" -> txtNotValid.text = "The profile " + "${communicationModel.MATRIID}" + " is in hidden."
                "MNV" -> txtNotValid.text = "The profile " + "${communicationModel.MATRIID}" + " is blocked."
                else -> txtNotValid.text = "The profile " + "${communicationModel.MATRIID}" + " is deleted or currently unavailable."
            }

        }

        // Listeners are attached for both profile states; the hidden buttons of each state never
        // receive taps.
        btnLeft.setOnClickListener(this)
        btnRight.setOnClickListener(this)
        imgQukProf.setOnClickListener(this)
        btnDelete.setOnClickListener(this)

    }

    override fun onClick(view: View?) {
        if(CommonUtilities.getInstance().isNetAvailable(activity)) {
            // Buttons act only while the card is fully opaque. Any drag lowers alpha, and it
            // returns to exactly 1F only after swipe-in, swipe-out, cancel, or binding a status
            // "1" profile.
            if(swipeView.getAlpha() == 1F)
            when (view!!.id) {
                R.id.btnLeft -> {
                    quickAction(0)
                    swipeView.doSwipe(false)
                }
                R.id.btnRight -> {
                    quickAction(1)
                    swipeView.doSwipe(true)
                }
                // Delete is only visible for profiles whose status is not "1", so quickAction(0)
                // reaches its sendResponse branch.
                R.id.btnDelete -> {
                    quickAction(0)
                    swipeView.doSwipe(true)
                }
                R.id.imgQukProf -> {
                    // The profile is opened with an upper-cased MATRIID and request code 133. The
                    // result returns to the hosting activity, not to this card.
                    ActivityCompat.startActivityForResult(activity, Intent(activity, ViewProfileActivity::class.java)
                            .putExtra("matriId", communicationModel.MATRIID.toString().uppercase()).putExtra("from", "searchbyid")
                            .putExtra("fromquick", true)
                            .putExtra("frompage",fromPage) , 133, null)
                }
            }
        } else {
            CommonUtilities.getInstance().displayToastMessage(activity.getString(R.string.network_msg), activity)
        }

    }

    // Fades the card as it is dragged away from where the touch started.
    @SwipeTouch
    fun onSwipeTouch(xStart: Float, yStart: Float, xCurrent: Float, yCurrent: Float) {
        // Alpha falls in step with drag distance over the holder's diagonal. For a 300x400 holder
        // the diagonal is 500, so a 100 px drag gives 1 - 100/500 = 0.8. A drag longer than the
        // diagonal gives a negative alpha.
        val cardHolderDiagonalLength = Math.sqrt(Math.pow(cardViewHolderSize.x.toDouble(), 2.0) +
                Math.pow(cardViewHolderSize.y.toDouble(), 2.0))
        val distance = Math.sqrt(Math.pow(xCurrent.toDouble() - xStart, 2.0) +
                Math.pow(yCurrent.toDouble() - yStart, 2.0))
        val alpha = 1 - distance / cardHolderDiagonalLength
        swipeView.setAlpha(alpha.toFloat())
        isSwiping = true
    }

    @SwipingDirection
    fun onSwipingDirection(direction: SwipeDirection) {
        isSwiping = true
        "SwipingDirection " + direction.name
        when (direction) {
            SwipeDirection.RIGHT, SwipeDirection.RIGHT_BOTTOM, SwipeDirection.RIGHT_TOP -> {
                consQukOverly.visibility = View.VISIBLE
                if(communicationModel.PROFILESTATUS.equals("1"))
                txtQukLeft.visibility = View.VISIBLE
                else
                txtQukLeft.visibility = View.GONE
                txtQukRight.visibility = View.GONE
            }
            SwipeDirection.LEFT, SwipeDirection.LEFT_BOTTOM, SwipeDirection.LEFT_TOP -> {
                consQukOverly.visibility = View.VISIBLE
                txtQukLeft.visibility = View.GONE
                if(communicationModel.PROFILESTATUS.equals("1"))
                txtQukRight.visibility = View.VISIBLE
                else
                txtQukRight.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    @SwipeInDirectional
    fun onSwipeInDirectional(direction: SwipeDirection) {
        isSwiping = false
        "SwipeInDirectional " + direction.name
        swipeView.setAlpha(1F)
        consQukOverly.visibility = View.GONE
        when (direction) {
            SwipeDirection.RIGHT, SwipeDirection.RIGHT_BOTTOM, SwipeDirection.RIGHT_TOP -> {
                quickAction(1)
            }
            SwipeDirection.LEFT, SwipeDirection.LEFT_BOTTOM, SwipeDirection.LEFT_TOP -> {
               quickAction(0)
            }
            SwipeDirection.TOP, SwipeDirection.BOTTOM -> {
                callback.onCardSkipped()
            }
        }
    }

    @SwipeOutDirectional
    fun onSwipeOutDirectional(direction: SwipeDirection) {
        swipeView.setAlpha(1F)
        consQukOverly.visibility = View.GONE
        "SwipeOutDirectional " + direction.name
        when (direction) {
            SwipeDirection.RIGHT, SwipeDirection.RIGHT_BOTTOM, SwipeDirection.RIGHT_TOP -> {
                quickAction(1)
            }
            SwipeDirection.LEFT, SwipeDirection.LEFT_BOTTOM, SwipeDirection.LEFT_TOP -> {
                quickAction(0)
            }
            SwipeDirection.TOP, SwipeDirection.BOTTOM -> {
                callback.onCardSkipped()
            }
        }
    }

    @SwipeCancelState
    fun onSwipeCancelState() {
        isSwiping = false
        swipeView.setAlpha(1F)
        consQukOverly.visibility = View.GONE
    }

    /**
     * Hands this card to the dialog as its ClickEvent so returnData receives the dialog's result.
     */
    private val mListener: InterestActionDialog.ActionCallback = this

    // 0 declines the card, 1 accepts it or opens the reply dialog for a message.
    private fun quickAction(action: Int) {
        when (action) {
            0 -> {
                if(CommonUtilities.getInstance().isNetAvailable(activity)) {
                    if(communicationModel.PROFILESTATUS.equals("1",true)) {
                        quickResViewModel.declineInterestMessage(communicationModel)
                        callback.onActionCompleted(0)
                        CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.decline_ei) +
                                " " + communicationModel.NAME + ".", activity)
                    } else{
                        quickResViewModel.sendResponse(communicationModel)
                        callback.onActionCompleted(0)
                    }
                }else {
                    callback.onCardSkipped()
                    swipeView.undoLastSwipe()
                    CommonUtilities.getInstance().displayToastMessage(activity.getString(R.string.network_msg), activity)
                }
            }
            1 -> {
                if(CommonUtilities.getInstance().isNetAvailable(activity)) {
                    if(communicationModel.PROFILESTATUS.equals("1",true)) {
                        if (!communicationModel.COMMUNICATION.MSG_TYPE.equals("1", true)) {
                            quickResViewModel.acceptInterestMessage(communicationModel)
                            callback.onActionCompleted(0)
                            CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.rm_accepted_pop) +
                                    " " + communicationModel.NAME + ".", activity)
                        } else {
                            val msgType: String = communicationModel.COMMUNICATION.MSG_TYPE
                            val readStatus: String = communicationModel.COMMUNICATION.INT_READ_STATUS
                            // Inside this else MSG_TYPE already equals "1" ignoring case, so only
                            // INT_READ_STATUS decides. The dialog shows for "0" or "1"; any other
                            // read status skips the card with an error toast.
                            if((msgType.equals("1",true) || msgType.equals("2",true))
                                &&(readStatus.equals("0",true)
                                        ||readStatus.equals("1",true)))
                                // No completion is reported here. It arrives later through
                                // mListener in returnData (906 with 200).
                                CommonServiceCodes.getInstance().showViewRespondDialog(activity,fm,
                                    "quickResponse",mListener,msgType,communicationModel.MATRIID,
                                    communicationModel.NAME,communicationModel.THUMBNAME,communicationModel.COMMUNICATION.REP_DATE,
                                    communicationModel.COMMUNICATION.MSGID,communicationModel.COMMUNICATION.MSG_DET,fromPage,
                                    position,isLoginIntermediate,null)
                            else {
                                callback.onCardSkipped()
                                CommonUtilities.getInstance().displayToastMessage(activity.getString(R.string.vp_commom_error_600), activity)
                            }
                        }
                    }else {
                        quickResViewModel.sendResponse(communicationModel)
                        callback.onActionCompleted(0)
                    }
                }else {
                    callback.onCardSkipped()
                    swipeView.undoLastSwipe()
                    CommonUtilities.getInstance().displayToastMessage(activity.getString(R.string.network_msg), activity)
                }
            }
        }
    }

    override fun update(o: Observable?, arg: Any?) {

    }

}
