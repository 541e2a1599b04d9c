package com.brinora.view.payment

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.ListView
import android.widget.TextView
import app.obtavel.PaymentOptionAdapter
import app.viewprofile.BankDetailsFragment
import app.payment.ui2.PaymentActivityCheckTask
import app.payment.ui2.PaymentAssistanceSpan
import app.payment.ui2.PaymentHelpSpan
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.ui.activities.Gateway
import com.brinora.utils.CommonUtilities
import com.brinora.view.settings.HelpcenterActivity
import com.nepalimatrimony.R
import java.util.Timer

/**
 * Paying for the plan chosen on the offers page (extras PRODUCT_ID, NAME, currency, amount): the ways to pay (extra
 * PAYMENTOPTIONS); a bank transfer shows the bank's details (extra PaymentDetails), any other way pays through the
 * gateway and hands its answer back to the offers page. Links to payment help and payment assistance.
 */
class Payment_Cards_new : BaseScreenActivity() {
    private var dwellTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_cards)
        setTitle(R.string.gateway_title)
        findViewById<TextView>(R.id.tv_cards_plan).text = getString(R.string.gateway_plan,
            intent.getStringExtra("NAME"), intent.getStringExtra("currency"), intent.getStringExtra("amount"))
        val text = SpannableStringBuilder(getString(R.string.payment_help_prefix)).append(' ')
        CommonUtilities.appendLink(text, getString(R.string.payment_help), PaymentHelpSpan(this))
        text.append(' ')
        CommonUtilities.appendLink(text, getString(R.string.payment_assistance), PaymentAssistanceSpan(this))
        val help = findViewById<TextView>(R.id.tv_cards_help)
        help.text = text
        help.movementMethod = LinkMovementMethod.getInstance()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val options = intent.getSerializableExtra("PAYMENTOPTIONS") as ArrayList<HashMap<String, String>>
        val list = findViewById<ListView>(R.id.lv_payment_options)
        list.adapter = PaymentOptionAdapter(this, options, intent.getStringExtra("currency"))
        list.setOnItemClickListener { _, _, position, _ ->
            val option = options[position]["PAYMENTOPTION"]
            if (option in BANK_TRANSFER) {
                supportFragmentManager.beginTransaction().replace(R.id.fl_bank_details, BankDetailsFragment().apply {
                    arguments = Bundle().apply { putString("PaymentDetails", intent.getStringExtra("PaymentDetails")) }
                }).commit()
            } else {
                startActivityForResult(Intent(this, Gateway::class.java).putExtras(intent).putExtra("PAYMENTOPTION", option), REQ_GATEWAY)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dwellTimer = Timer().apply { schedule(PaymentActivityCheckTask(this@Payment_Cards_new), DWELL_MS) }
    }

    override fun onPause() {
        dwellTimer?.cancel()
        super.onPause()
    }

    /** Payment help: the help centre. */
    fun showPaymentHelp() {
        startActivity(Intent(this, HelpcenterActivity::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_GATEWAY) {
            setResult(resultCode)
            finish()
        }
    }

    companion object {
        private const val REQ_GATEWAY = 1
        /** The codes of the ways to pay by bank transfer (RTGS / NEFT), which show the bank's details instead. */
        private val BANK_TRANSFER = setOf("6", "14")
        /** How long a member stays on the page before the dwell is recorded. */
        private const val DWELL_MS = 30_000L
    }
}
