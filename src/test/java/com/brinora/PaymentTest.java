package com.brinora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinora.stubserver.StubServer;
import com.brinora.ui.activities.Gateway;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.ui.webview.WebViewActivity;
import com.nepalimatrimony.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.viewprofile.ViewProfileFragment;

/** Payment screens against stubs/server: the plans come from plans.tsv, and no payment is ever made. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = LoginFlowTest.startStubServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Sita opens Ram's profile and taps its upgrade button; returns the offers page it opens, with its plans. */
    private static PaymentOffersActivityNew offersFromProfile() throws Exception {
        ViewProfileFragment page = ProfileTest.open("sita@example.com", "sita123", "N100002");
        page.upgradeButton.performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(PaymentOffersActivityNew.class.getName(), intent.getComponent().getClassName());
        PaymentOffersActivityNew offers = Robolectric.buildActivity(PaymentOffersActivityNew.class, intent).setup().get();
        LoginFlowTest.idleUntil("plans", () -> ((ViewGroup) offers.findViewById(R.id.rg_plans)).getChildCount() > 0);
        while (shadowOf(offers).getNextStartedActivity() != null) {
            // the screens started before (home after the login) are not this page's
        }
        return offers;
    }

    private static String membership(Activity offers) {
        return ((TextView) offers.findViewById(R.id.tv_membership)).getText().toString();
    }

    @Test
    public void aPlanPaidForThroughTheGatewayLeavesTheMemberFree() throws Exception {
        PaymentOffersActivityNew offers = offersFromProfile();
        ViewGroup plans = offers.findViewById(R.id.rg_plans);
        assertEquals(6, plans.getChildCount()); // the membership pack of plans.tsv
        assertEquals("Your membership: Free (0 days left)", membership(offers));
        assertEquals("Gold, 6 months: Rs. 6000", ((TextView) plans.getChildAt(1)).getText().toString());

        plans.getChildAt(1).performClick();
        assertEquals("102", offers.selectedRadioTag);
        offers.findViewById(R.id.btn_pay).performClick();
        Intent pay = shadowOf(offers).getNextStartedActivity();
        assertEquals(Gateway.class.getName(), pay.getComponent().getClassName());
        assertEquals("102", pay.getStringExtra("PRODUCT_ID"));

        Gateway gateway = Robolectric.buildActivity(Gateway.class, pay).setup().get();
        gateway.findViewById(R.id.btn_gateway_close).performClick();
        assertTrue(gateway.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gateway).getResultCode());

        ((TextView) plans.getChildAt(0)).setText("");
        shadowOf(offers).receiveResult(pay, shadowOf(gateway).getResultCode(), null);
        assertEquals("The payment was not made", ShadowToast.getTextOfLatestToast());
        LoginFlowTest.idleUntil("plans again", () -> ((TextView) plans.getChildAt(0)).length() > 0);
        assertEquals("Your membership: Free (0 days left)", membership(offers));
        assertFalse(server.isPaid("N100001"));
    }

    @Test
    public void payWithoutAChosenPlanAsksForOne() throws Exception {
        PaymentOffersActivityNew offers = offersFromProfile();
        offers.findViewById(R.id.btn_pay).performClick();
        assertEquals("Choose a plan to pay for", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offers).getNextStartedActivity());
    }

    @Test
    public void aMemberMarkedPaidByTheServerIsShownPaid() throws Exception {
        server.markPaid("N100001");
        assertEquals("Your membership: Paid (0 days left)", membership(offersFromProfile()));
    }

    @Test
    public void assistanceMailsAndTermsLinkOpenTheirIntents() throws Exception {
        PaymentOffersActivityNew offers = offersFromProfile();
        TextView help = offers.findViewById(R.id.tv_payment_help);
        ClickableSpan[] links = ((Spanned) help.getText()).getSpans(0, help.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(help);
        Intent chooser = shadowOf(offers).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto: payments@example.com", mail.getData().toString());

        links[1].onClick(help);
        Intent terms = shadowOf(offers).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(1, terms.getIntExtra("policyId", 0));
    }
}
