/*
 * Walks the payment screens up to the gateway and back, and checks that the server never marks the
 * member paid. offersFromProfile signs in, opens another member's profile and follows its upgrade
 * button to the offers page, then drains earlier started activities so later reads see only that
 * page's. Results between screens are passed on by hand with receiveResult. The upgrade tabs test
 * builds UpgradePayment directly and reads each tab's plan cards through the cards helper.
 */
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.ui.activities.Gateway;
import com.brinora.ui.activities.PaymentWebActivity;
import com.brinora.view.login.LoginMainActivity;
import com.brinora.view.payment.UpgradePayment;
import com.google.android.material.tabs.TabLayout;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.ui.webview.WebViewActivity;
import com.brinora.view.payment.Payment_Cards_new;
import com.brinora.view.settings.HelpcenterActivity;
import com.nepalimatrimony.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.viewprofile.PaymentSliderFragment;
import app.viewprofile.ViewProfileFragment;

/** Payment screens against stubs/server: the plans come from plans.tsv, and no payment is ever made. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends StubServerTest {
    /** Sita opens Ram's profile and taps its upgrade button; returns the offers page it opens, with its plans. */
    private static PaymentOffersActivityNew offersFromProfile() throws Exception {
        // ProfileTest.open signs in with the given login and opens the profile of the member with
        // the given id.
        ViewProfileFragment page = ProfileTest.open("sita@example.com", "sita123", "N100002");
        page.upgradeButton.performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(PaymentOffersActivityNew.class.getName(), intent.getComponent().getClassName());
        PaymentOffersActivityNew offers = Robolectric.buildActivity(PaymentOffersActivityNew.class, intent).setup().get();
        // The plan radio buttons are added when the server's plans arrive, hence the wait.
        LoginFlowTest.idleUntil("plans", () -> ((ViewGroup) offers.findViewById(R.id.rg_plans)).getChildCount() > 0);
        // Empties the queue of started activities; after this, getNextStartedActivity returns only
        // screens this page starts.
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
        // A row's text is built from plan name, validity and price.
        assertEquals("Gold, 6 months: Rs. 6000", ((TextView) plans.getChildAt(1)).getText().toString());

        plans.getChildAt(1).performClick();
        // Tapping a row stores its product id, and the same id later goes to the gateway as
        // PRODUCT_ID.
        assertEquals("102", offers.selectedRadioTag);
        offers.findViewById(R.id.btn_pay).performClick();
        Intent payment = shadowOf(offers).getNextStartedActivity();
        assertEquals(Payment_Cards_new.class.getName(), payment.getComponent().getClassName());
        Payment_Cards_new cards = Robolectric.buildActivity(Payment_Cards_new.class, payment).setup().get();
        assertEquals("Gold: Rs. 6000", ((TextView) cards.findViewById(R.id.tv_cards_plan)).getText().toString());
        ListView ways = cards.findViewById(R.id.lv_payment_options);
        assertEquals(4, ways.getAdapter().getCount()); // paymentoptions.tsv
        ways.performItemClick(null, 0, 0); // credit card
        Intent pay = shadowOf(cards).getNextStartedActivity();
        assertEquals(Gateway.class.getName(), pay.getComponent().getClassName());
        assertEquals("102", pay.getStringExtra("PRODUCT_ID"));
        // The first option in the list is sent with payment option "1".
        assertEquals("1", pay.getStringExtra("PAYMENTOPTION"));

        Gateway gateway = Robolectric.buildActivity(Gateway.class, pay).setup().get();
        // Closing the gateway finishes it with RESULT_CANCELED. The test hands that code back to
        // the cards screen, which then finishes too.
        gateway.findViewById(R.id.btn_gateway_close).performClick();
        assertTrue(gateway.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gateway).getResultCode());
        shadowOf(cards).receiveResult(pay, shadowOf(gateway).getResultCode(), null);
        assertTrue(cards.isFinishing());

        ((TextView) plans.getChildAt(0)).setText("");
        // The cancelled result reaches the offers page, which shows a toast, reloads its plans and
        // still shows a free membership.
        shadowOf(offers).receiveResult(payment, shadowOf(cards).getResultCode(), null);
        assertEquals("The payment was not made", ShadowToast.getTextOfLatestToast());
        LoginFlowTest.idleUntil("plans again", () -> ((TextView) plans.getChildAt(0)).length() > 0);
        assertEquals("Your membership: Free (0 days left)", membership(offers));
        assertFalse(server.isPaid("N100001"));
    }

    @Test
    public void payWithoutAChosenPlanAsksForOne() throws Exception {
        PaymentOffersActivityNew offers = offersFromProfile();
        // With no plan chosen, pay shows a toast and starts nothing.
        offers.findViewById(R.id.btn_pay).performClick();
        assertEquals("Choose a plan to pay for", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offers).getNextStartedActivity());
    }

    @Test
    public void aMemberMarkedPaidByTheServerIsShownPaid() throws Exception {
        // Marked before the page opens, so the membership line reads Paid from the first load.
        server.markPaid("N100001");
        assertEquals("Your membership: Paid (0 days left)", membership(offersFromProfile()));
    }

    @Test
    public void aBankTransferShowsTheBanksDetailsInsteadOfTheGateway() throws Exception {
        PaymentOffersActivityNew offers = offersFromProfile();
        ((ViewGroup) offers.findViewById(R.id.rg_plans)).getChildAt(0).performClick();
        offers.findViewById(R.id.btn_pay).performClick();
        Payment_Cards_new cards = Robolectric.buildActivity(Payment_Cards_new.class, shadowOf(offers).getNextStartedActivity()).setup().get();
        ListView ways = cards.findViewById(R.id.lv_payment_options);
        ways.performItemClick(null, 3, 3); // bank transfer
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Bank transfer starts no screen; it fills the account number and bank code on the same
        // page.
        assertNull(shadowOf(cards).getNextStartedActivity());
        assertEquals("0012345678901", ((TextView) cards.findViewById(R.id.tvAccNo)).getText().toString());
        assertEquals("EXMP0000001", ((TextView) cards.findViewById(R.id.tvifsccode)).getText().toString());
    }

    /** The links of a help text, in order. */
    private static ClickableSpan[] links(Activity activity, int id) {
        TextView help = activity.findViewById(id);
        return ((Spanned) help.getText()).getSpans(0, help.length(), ClickableSpan.class);
    }

    private static void assertMailsAssistance(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT, and that intent must be a SENDTO with
        // the payments mailto address.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:payments@example.com", mail.getData().toString());
    }

    @Test
    public void paymentHelpAssistanceAndTermsLinksOpenTheirIntents() throws Exception {
        PaymentOffersActivityNew offers = offersFromProfile();
        ClickableSpan[] links = links(offers, R.id.tv_payment_help);
        // The offers help text has a mail link first and a terms link second, the terms page
        // opening with policyId 1.
        links[0].onClick(offers.findViewById(R.id.tv_payment_help));
        assertMailsAssistance(shadowOf(offers).getNextStartedActivity());
        links[1].onClick(offers.findViewById(R.id.tv_payment_help));
        Intent terms = shadowOf(offers).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(1, terms.getIntExtra("policyId", 0));

        ((RadioButton) ((ViewGroup) offers.findViewById(R.id.rg_plans)).getChildAt(0)).performClick();
        offers.findViewById(R.id.btn_pay).performClick();
        Payment_Cards_new cards = Robolectric.buildActivity(Payment_Cards_new.class, shadowOf(offers).getNextStartedActivity()).setup().get();
        links = links(cards, R.id.tv_cards_help);
        links[0].onClick(cards.findViewById(R.id.tv_cards_help));
        assertEquals(HelpcenterActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(cards.findViewById(R.id.tv_cards_help));
        assertMailsAssistance(shadowOf(cards).getNextStartedActivity());
    }

    /** The page of plan cards of one tab, once its cards are laid out. */
    private static RecyclerView cards(UpgradePayment upgrade, String position) throws Exception {
        // A one-slot array lets the lambda hand back the found list, since a lambda cannot assign
        // a local variable.
        RecyclerView[] found = new RecyclerView[1];
        LoginFlowTest.idleUntil("cards of tab " + position, () -> {
            for (Fragment f : upgrade.getSupportFragmentManager().getFragments()) {
                // Every fragment of the upgrade screen is cast to PaymentSliderFragment, so
                // another fragment type would throw here.
                PaymentSliderFragment page = (PaymentSliderFragment) f;
                // A page matches when its position string equals the tab index and its list has
                // laid-out children, so card views can be read at once.
                if (page.getPosition().equals(position) && page.getRvPaymentSlider().getChildCount() > 0) {
                    found[0] = page.getRvPaymentSlider();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String tabText(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_text)).getText().toString();
    }

    @Test
    public void upgradeTabsShowThePlansOfEachValidityAndBuyGoesToTheGateway() throws Exception {
        LoginMainActivity login = LoginFlowTest.openLogin();
        LoginFlowTest.logIn(login, "sita@example.com", "sita123");
        LoginFlowTest.idleUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        // Built with no intent after the login; its data comes from the signed-in member.
        UpgradePayment upgrade = Robolectric.buildActivity(UpgradePayment.class).setup().get();
        TabLayout tabs = upgrade.findViewById(R.id.upgrade_tabs);
        // Tabs appear after the server's plans arrive, one per validity.
        LoginFlowTest.idleUntil("tabs", () -> tabs.getTabCount() == 3);
        assertEquals("3 months|6 months|12 months", tabText(tabs, 0) + "|" + tabText(tabs, 1) + "|" + tabText(tabs, 2));
        RecyclerView threeMonths = cards(upgrade, "0");
        assertEquals(2, threeMonths.getAdapter().getItemCount()); // Gold and Diamond for 90 days
        assertEquals("Gold", ((TextView) threeMonths.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        tabs.getTabAt(1).select();
        // The selected tab's text turns white while the others use colorPrimaryDark.
        int white = upgrade.getColor(R.color.white);
        assertEquals(white, ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_text)).getCurrentTextColor());
        assertEquals(upgrade.getColor(R.color.colorPrimaryDark),
                ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_text)).getCurrentTextColor());
        android.view.View gold = cards(upgrade, "1").getChildAt(0);
        assertEquals("Rs. 6000", ((TextView) gold.findViewById(R.id.tv_you_pay_rate)).getText().toString());
        // The label reads "Discount", two spaces, then the percentage in parentheses.
        assertEquals("Discount  (20%)", ((TextView) gold.findViewById(R.id.discount_label)).getText().toString());

        // Drains started activities so the read after Buy sees only the screen it opens.
        while (shadowOf(upgrade).getNextStartedActivity() != null) {
            // home, which the login opened
        }
        gold.findViewById(R.id.buy_button).performClick();
        Intent buy = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(PaymentWebActivity.class.getName(), buy.getComponent().getClassName());
        // The page URL carries the same product id, 102, as the six-month Gold plan chosen on the
        // offers page.
        assertTrue(buy.getStringExtra("pageURL"), buy.getStringExtra("pageURL").contains("ProductId=102"));
        PaymentWebActivity web = Robolectric.buildActivity(PaymentWebActivity.class, buy).setup().get();
        // Opening the web page sets no result of its own, so the activity keeps its default
        // RESULT_CANCELED, and the server still has the member unpaid.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
        assertFalse(server.isPaid("N100001"));
    }
}
