/*
 * Turns a list of string maps into payment option rows for a list view. Each map's PAYMENTOPTION
 * code picks a left-hand icon, LABEL supplies the text, and DESCRIPTION is shown as a second line
 * only for code 13. Rows are reused through a PaymentOptionHolder stored in the view's tag.
 */
package app.obtavel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nepalimatrimony.R;

import java.util.ArrayList;
import java.util.HashMap;

// helper class for payment option

public class PaymentOptionAdapter extends BaseAdapter {
	/** Declare Used Variables */
	public LayoutInflater inflater;
	/**
	 * Each map needs PAYMENTOPTION as an integer string, or parseInt throws, and a non-null LABEL;
	 * DESCRIPTION is read only when the code is "13".
	 */
	public ArrayList<HashMap<String, String>> items;

	/** CONSTRUCTOR */
	public PaymentOptionAdapter(Context c, ArrayList<HashMap<String, String>> items, String currency) {
		inflater = LayoutInflater.from(c);
		this.items = new ArrayList<HashMap<String, String>>();
		// Keeps the caller's list itself, so changes the caller makes to it appear on the next
		// refresh.
		this.items = items;

	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int index) {
		// Returns the position, not the map, so code that needs a row's data reads items directly.
		return index;
	}

	public long getItemId(int index) {
		return index;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		PaymentOptionHolder viewHolder=null;
		if (convertView == null) {
			viewHolder = new PaymentOptionHolder();
			convertView = inflater.inflate(R.layout.payment_option_card, null);
			viewHolder.cardLabel = (TextView) convertView.findViewById(R.id.payment_creditcard);
			viewHolder.cardValue = (TextView) convertView.findViewById(R.id.payment_creditcard_value);
			// The description line starts hidden and is shown later only for code 13.
			viewHolder.cardValue.setVisibility(View.GONE);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PaymentOptionHolder) convertView.getTag();
		}
			// For example, "3" parses to 3 and sets the net banking drawable. Codes 6 and 14 share
			// one icon, and codes not listed, such as 5, clear the icon through the default
			// branch.
			switch (Integer.parseInt(items.get(index).get("PAYMENTOPTION"))) {
			case 1:
				viewHolder.cardLabel.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.credit_card, 0, 0, 0);
				break;
			case 2:
				viewHolder.cardLabel.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.debit_card, 0, 0, 0);
				break;
			case 3:
				viewHolder.cardLabel.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.net_banking, 0, 0, 0);
				break;
			case 4:
				viewHolder.cardLabel.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.door_step, 0, 0, 0);
				break;
			case 6:
				viewHolder.cardLabel.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.rtgs_neft, 0, 0, 0);;
				break;
			case 7:
				viewHolder.cardLabel.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.pay_at_bank, 0, 0, 0); // pay at a bank
				break;
			case 13:
				viewHolder.cardLabel.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.paytm, 0, 0, 0);
				break;
			case 14:
				viewHolder.cardLabel.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.rtgs_neft, 0, 0, 0);
				break;
			case 15:
				viewHolder.cardLabel.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icn_hotline_assisted, 0, 0, 0);
				break;
			default:
				viewHolder.cardLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				break;
			}

		// The text colour is set on every bind, so a recycled row always gets the same dark grey.
		if(items.get(index).get("LABEL").equalsIgnoreCase("free doorstep collection") || items.get(index).get("LABEL").equalsIgnoreCase("american express / discover")){
			viewHolder.cardLabel.setText(items.get(index).get("LABEL"));
			viewHolder.cardLabel.setTextColor(Color.parseColor("#3b3b3b"));
		}
		else{
			viewHolder.cardLabel.setText(items.get(index).get("LABEL"));
			viewHolder.cardLabel.setTextColor(Color.parseColor("#3b3b3b"));
		}
		// A code of "13" with a non-empty description shows that description with " *" appended,
		// so "abc" becomes "abc *". Every other row hides the line again, in case a recycled row
		// last showed it.
		if(items.get(index).get("PAYMENTOPTION").equalsIgnoreCase("13") && !items.get(index).get("DESCRIPTION").isEmpty()){
				viewHolder.cardValue.setText(items.get(index).get("DESCRIPTION")+" *");
				viewHolder.cardValue.setVisibility(View.VISIBLE);
		}

		else
			viewHolder.cardValue.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Caches the row's two TextViews so findViewById runs only when a row is inflated.
	 */
	public static class PaymentOptionHolder {
		public TextView cardLabel, cardValue;
	}

}
