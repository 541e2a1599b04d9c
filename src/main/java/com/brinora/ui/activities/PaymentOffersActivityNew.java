/*
 * Lists the membership plans the server returns and sends the chosen one to the card payment
 * screen. onCreate wires the plans' radio group, the pay button and the help links, then asks for
 * the plans. onReceiveResult fills the membership line and builds one radio button per plan,
 * tagged with its PRODUCT_ID, so pay() can match selectedRadioTag back to a plan. Coming back from
 * the payment screen reloads the plans whatever the result. A timer started in each onResume and
 * cancelled in onPause runs the dwell task only after 30 seconds on screen without a pause.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.MemberShipDetails;
import com.brinora.data.model.PaymentPlansModel;
import com.brinora.helpers.RecursiveRadioGroup;
import com.brinora.ui.webview.WebViewActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.payment.Payment_Cards_new;
import com.nepalimatrimony.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Timer;

import app.binding.network.listener.ResponseListener;
import app.payment.ui.PaymentAssistanceSpan;
import app.payment.ui.PaymentOffersLinkSpan;
import app.payment.ui.PaymentOffersRadioListener;
import app.payment.ui.PaymentOffersTimerTask;
import retrofit2.Response;

/**
 * The membership plans to pay for: the plans of the pack asked for (extra "paymentPack", 1 when not given) and the
 * member's membership from the server (request 20125); the member chooses a plan and pays through the gateway.
 * Extra "activity" names the screen that sent the member here.
 */
public class PaymentOffersActivityNew extends BaseScreenActivity implements ResponseListener {
    /**
     * Public so that other listeners can use requestPlans; the same code picks the request URL,
     * its parameter set and the callback's requestCode.
     */
    public static final int REQ_PLANS = 20125;
    /**
     * The request code onActivityResult checks to tell the payment screen's result from any other.
     */
    private static final int REQ_PAYMENT = 1;
    /** How long a member stays on the page before the dwell is recorded. */
    private static final long DWELL_MS = 30_000;

    public static boolean paymentTimerElapsed = false;
    public static boolean upgradeTimerFired = false;

    /** The PRODUCT_ID of the plan chosen, set by the plans' radio group. */
    public String selectedRadioTag;
    private RecursiveRadioGroup plansGroup;
    private TextView membershipText;
    private ArrayList<MemberShipDetails> plans = new ArrayList<>();
    private PaymentPlansModel reply;
    /**
     * Replaced on every onResume because a java.util.Timer that has been cancelled cannot schedule
     * again.
     */
    private Timer dwellTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_offers);
        setTitle(R.string.payment_offers);
        GAAnalyticsOperations.getInstance().sendScreenData("Payment offers from " + getIntent().getStringExtra("activity"), this);
        membershipText = findViewById(R.id.tv_membership);
        plansGroup = findViewById(R.id.rg_plans);
        plansGroup.setOnRadioSelectedListener(new PaymentOffersRadioListener(this));
        Button payButton = findViewById(R.id.btn_pay);
        payButton.setOnClickListener(v -> pay());

        TextView help = findViewById(R.id.tv_payment_help);
        // The help text is the prefix, a space, the assistance link, a space, then the terms link.
        SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.payment_help_prefix)).append(' ');
        CommonUtilities.appendLink(text, getString(R.string.payment_assistance), new PaymentAssistanceSpan(this));
        text.append(' ');
        CommonUtilities.appendLink(text, getString(R.string.payment_terms), new PaymentOffersLinkSpan(this));
        help.setText(text);
        // Without LinkMovementMethod the spans are drawn but taps on them do nothing.
        help.setMovementMethod(LinkMovementMethod.getInstance());
        // Runs after the views are found, because onReceiveResult writes to membershipText and
        // plansGroup.
        loadPlans();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dwellTimer = new Timer();
        dwellTimer.schedule(new PaymentOffersTimerTask(this), DWELL_MS);
    }

    @Override
    protected void onPause() {
        // A task that has not run yet is dropped, so leaving and coming back restarts the full 30
        // seconds.
        dwellTimer.cancel();
        super.onPause();
    }

    /** The terms of payment, the page that the offers' link opens. */
    public static void handleLinkClick(PaymentOffersActivityNew activity) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("policyId", 1));
    }

    private void loadPlans() {
        // Also used after payment, so the reload asks again for the same pack.
        requestPlans(this, getIntent().getIntExtra("paymentPack", 1));
    }

    /** Asks the server for the plans of a pack and the signed-in member's membership. */
    public static void requestPlans(ResponseListener listener, int pack) {
        // Kept in this order: the signed-in member's id, then the pack number.
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(String.valueOf(pack));
        RetrofitConnect.getInstance().AddToEnqueue(
                RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000)).getPaymentPlans(
                        UrlGenerator.getRetrofitRequestUrlForPost(REQ_PLANS),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(values, REQ_PLANS)),
                listener, REQ_PLANS);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        PaymentPlansModel model = RetrofitConnect.getInstance().dataConvertor(response, PaymentPlansModel.class);
        // A response that cannot be converted shows the generic error; any code other than "200"
        // shows the server's ERRORDESC; either way the current plans stay.
        if (model == null || !"200".equals(model.RESPONSECODE)) {
            membershipText.setText(model == null ? getString(R.string.vp_commom_error_600) : model.ERRORDESC);
            return;
        }
        reply = model;
        membershipText.setText(getString(R.string.payment_membership, model.MEMBERSHIP, model.DAYSLEFT));
        // The old radios and selection are cleared so a reload cannot leave a tag from the
        // previous list selected.
        plansGroup.removeAllViews();
        selectedRadioTag = null;
        // A null PLANS gives an empty list, so pay() then only shows the choose-a-plan toast.
        plans = model.PLANS == null ? new ArrayList<>() : new ArrayList<>(model.PLANS);
        for (MemberShipDetails plan : plans) {
            RadioButton radio = new RadioButton(this);
            // Each radio needs its own id for the group to track which one is checked.
            radio.setId(View.generateViewId());
            radio.setTag(plan.PRODUCT_ID);
            radio.setText(getString(R.string.payment_plan, plan.NAME, plan.VALIDMONTHS, plan.CURRENCY, plan.YOUPAYRATE));
            plansGroup.addView(radio);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        // Plans already shown stay usable; only the membership line changes.
        membershipText.setText(R.string.network_msg);
    }

    /** Pays for the plan chosen on the payment page; the page shows the membership again when the member is back. */
    private void pay() {
        // Linear match on PRODUCT_ID; with nothing chosen (selectedRadioTag null) no plan matches
        // and the toast below is shown.
        for (MemberShipDetails plan : plans) {
            if (plan.PRODUCT_ID.equals(selectedRadioTag)) {
                startActivityForResult(new Intent(this, Payment_Cards_new.class).putExtra("PRODUCT_ID", plan.PRODUCT_ID)
                        .putExtra("NAME", plan.NAME).putExtra("currency", plan.CURRENCY).putExtra("amount", plan.YOUPAYRATE)
                        .putExtra("PAYMENTOPTIONS", reply.PAYMENTOPTIONS).putExtra("PaymentDetails", new JSONObject(reply.PAYMENTDETAILS).toString()), REQ_PAYMENT);
                return;
            }
        }
        CommonUtilities.getInstance().displayToastMessage(getString(R.string.payment_choose_plan), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PAYMENT) {
            // A cancelled or failed payment gets the toast; either way the plans are reloaded
            // below.
            if (resultCode != RESULT_OK) {
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.payment_not_made), this);
            }
            // After a paid plan this shows the new membership and days left.
            loadPlans();
        }
    }
}
