/*
 * Lists options in a side panel and reports the user's pick to the host activity through
 * SelectionListener. The selectionType argument chooses the list: 1 countries, 2 states, 3 cities,
 * 4 horoscope chart styles, and 5 a type that loads nothing. onActivityCreated calls loadData,
 * which enqueues a Retrofit request or uses a chart listing already held. onReceiveResult parses
 * the reply with ListParser into items shown through CommonStatusAdapter. A tap copies the chosen
 * value and key into shared Constants fields, and the state and city requests read the keys stored
 * by earlier picks.
 */
package app.viewprofile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.HoroscopeGenerationModel;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.editprofile.HoroscopeGenration;
import com.nepalimatrimony.R;

import app.binding.network.listener.ResponseListener;
import app.obtavel.CommonStatusAdapter;
import app.parse.ListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SelectionListFragment extends Fragment implements ResponseListener {

    public EditText searchEditText;
    public ListView listView;
    /**
     * The attached activity, used as the Context for dialogs, toasts, parsing and the adapter.
     */
    public Context context;
    public SelectionListener listener;
    public ArrayList<RefineSearchCheckBox_ModelClass> items;
    /**
     * Stays 0 when no arguments are given. Type 0 loads nothing, and row taps report nothing for
     * it.
     */
    public int selectionType = 0;
    public RelativeLayout timeoutLayout;
    public ArrayList<String> requestParams;
    public CommonStatusAdapter adapter;
    public ImageView drawerCloseButton;
    /**
     * Created when the fragment is constructed, using the base URL the generator returns for its
     * code.
     */
    public ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20051));
    /**
     * This fragment receives every enqueued response. onReceiveResult branches on selectionType
     * rather than on the service code.
     */
    public ResponseListener callback = this;
    /**
     * Every call enqueued by loadData is kept here so onDestroyView can cancel the ones still
     * pending.
     */
    public List<Call> calls = new ArrayList<>();


    /**
     * Implemented by the host activity. It receives the selection type of a pick (1 to 5), 0 after
     * a failed load, or 10 when the panel is closed.
     */
    public interface SelectionListener {
        void onOptionSelected(int i);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        if (activity instanceof SelectionListener) {
            listener = (SelectionListener) activity;
        } else {
            // Attaching to an activity that does not implement SelectionListener fails at once
            // rather than at the first pick.
            throw new ClassCastException(activity.toString() + " must implemenet horoscopeRightMenuFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_common_rightmenu, container, false);
        searchEditText = (EditText) rootView.findViewById(R.id.reg_search_editText);
        listView = (ListView) rootView.findViewById(R.id.reg_listView);
        timeoutLayout = (RelativeLayout) rootView.findViewById(R.id.timeout_layout);
        drawerCloseButton =(ImageView)rootView.findViewById(R.id.drawer_close);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The argument key is the text of the R.string.flag resource. A missing key leaves the
            // type at 0.
            selectionType = bundle.getInt(getString(R.string.flag));
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Dismisses the keyboard first so it does not stay open after the search box has
                // been used.
                InputMethodManager INM = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hide the keyboard using the fragment's window token
                View views = SelectionListFragment.this.getView();
                if (views != null && INM != null) {
                    INM.hideSoftInputFromWindow(views.getWindowToken(), 0);
                }
                // A row whose value is "No result found" is ignored. No field changes and the
                // listener is not called.
                if(!items.get(position).getValue().equalsIgnoreCase("No result found")) {
                    if (selectionType == 1) {
                        Constants.regCountry = items.get(position).getValue();
                        // The key comes from getPosition() and is sent by later requests: the
                        // state request sends regCountryKey, and the city request sends both keys.
                        Constants.regCountryKey = items.get(position).getPosition();
                        listener.onOptionSelected(1);
                    } else if (selectionType == 2) {
                        Constants.regState = items.get(position).getValue();
                        Constants.regStateKey = items.get(position).getPosition();
                        listener.onOptionSelected(2);
                    } else if (selectionType == 3) {
                        Constants.regCity = items.get(position).getValue();
                        Constants.regCityKey = items.get(position).getPosition();
                        listener.onOptionSelected(3);
                    } else if (selectionType == 4) {
                        Constants.horoChartStyleValue = items.get(position).getValue();
                        Constants.horoChartStyleKey = items.get(position).getPosition();
                        listener.onOptionSelected(4);
                    } else if (selectionType == 5) {
                        // Type 5 stores nothing and only notifies the host.
                        listener.onOptionSelected(5);
                    }
                }
            }
        });
        timeoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs only with a network. The retry layout is hidden once loadData has
                // started.
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    loadData();
                    timeoutLayout.setVisibility(View.GONE);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, SelectionListFragment.this.context);
                }
            }
        });
        drawerCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionSelected(10);
            }
        });
        return rootView;
    }

    public final void loadData() {
        searchEditText.addTextChangedListener(new SearchTextWatcher(this, searchEditText));
        // This progress dialog is closed by onReceiveResult, by onReceiveError, or by the branches
        // below that send no request.
        CommonUtilities.getInstance().showProgressDialog(context,getResources().getString(R.string.progressmsg));
        // Each request sends MATRIID and COMMUNITYID, then the type digit and the parent keys. For
        // example, a city request sends [MATRIID, COMMUNITYID, "3", regCountryKey, regStateKey].
        requestParams = new ArrayList<String>();
        requestParams.add(Constants.MATRIID);
        requestParams.add(Constants.COMMUNITYID);
        if (selectionType == 1) {
            requestParams.add("1");
            // Countries, states and cities share one post URL. The same code is given to both the
            // parameter builder and AddToEnqueue, and the call is tracked for cancellation.
            Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2038), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2039));
            calls.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call,callback, 2039);
        } else if (selectionType == 2) {
            requestParams.add("2");
            requestParams.add(Constants.regCountryKey);
            Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2038), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2040));
            calls.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call,callback,2040);
        } else if (selectionType == 3) {
            requestParams.add("3");
            requestParams.add(Constants.regCountryKey);
            requestParams.add(Constants.regStateKey);
            Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2038), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2041));
            calls.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call,callback,2041);
        } else if (selectionType == 4) {
            ListParser listParser = new ListParser(context);
            // Chart styles are first parsed from a listing HoroscopeGenration already holds. Only
            // when that yields nothing is the prefill request sent.
            items = (ArrayList<RefineSearchCheckBox_ModelClass>) listParser.parseList(2042, HoroscopeGenration.Companion.getChartListing());
            if (items == null || items.size() == 0) {
                ArrayList<String> horoParams = new ArrayList<String>();
                horoParams.add(Constants.memberID);
                horoParams.add(Constants.regCommunityKey);
                // The prefill request sends memberID and regCommunityKey and expects a
                // HoroscopeGenerationModel, which onReceiveResult reads for selectionType 4.
                Call<HoroscopeGenerationModel> call = apiServices.getHoroPrefill(
                        UrlGenerator.getRetrofitRequestUrlForPost(2043), WebServiceUrlParameters.getInstance().
                                getRetroFitParameters(horoParams, 2037));
                calls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call,callback,2037);
            } else {
                adapter = new CommonStatusAdapter(context, items);
                listView.setAdapter(adapter);
                searchEditText.setHint(context.getResources().getString(R.string.horo_select_chartstyle));
                // No request was sent on this path, so the dialog is closed here.
                CommonUtilities.getInstance().cancelProgressDialog(context);
            }
        } else {
            // Types that send no request, such as 0 and 5, close the dialog at once.
            CommonUtilities.getInstance().cancelProgressDialog(context);
        }
    }


    @Override
    public void onDestroyView() {
        // Cancels every request still pending and empties the list before the view is destroyed.
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts once the host activity exists. When offline, only a toast is shown and
        // the retry layout keeps the visibility set in the layout.
        if (CommonUtilities.getInstance().isNetAvailable(context)) {
            loadData();
            timeoutLayout.setVisibility(View.GONE);
        } else {
            CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR,context);
        }
    }

    @Override
    public void onReceiveResult(int serviceCode, Response response) {
        try{
        // The reply is read by selection type, not by serviceCode. Type 4 expects the prefill
        // model and the other types a JSON string.
        if(selectionType==4) {
            CommonUtilities.getInstance().cancelProgressDialog(context);
            HoroscopeGenerationModel horoscopeFiltersModel = RetrofitConnect.getInstance().dataConvertor(response,HoroscopeGenerationModel.class);
            if (horoscopeFiltersModel.RESPONSECODE.equalsIgnoreCase("200")) {
                timeoutLayout.setVisibility(View.GONE);
                // Listing entries are keyed by their index as text, so entries a and b become keys
                // "0" and "1". They are parsed with the same code 2042 as the listing used in
                // loadData.
                JSONObject jsonObject = new JSONObject();
                ListParser listParser = new ListParser(context);
                for (int i = 0; i < horoscopeFiltersModel.VALUE.CHART.LISTING.size(); i++) {
                    jsonObject.put("" + i, horoscopeFiltersModel.VALUE.CHART.LISTING.get(i));
                }
                items = (ArrayList<RefineSearchCheckBox_ModelClass>) listParser.parseList(2042, jsonObject);
                searchEditText.setHint(context.getResources().getString(R.string.horo_select_chartstyle));
                if (items != null) {
                    adapter = new CommonStatusAdapter(context, items);
                    listView.setAdapter(adapter);
                }
            } else {
                // A response code other than "200" shows the retry layout without notifying the
                // host.
                timeoutLayout.setVisibility(View.VISIBLE);
            }
        }else {
            String jsonString = (String) response.body();
            CommonUtilities.getInstance().cancelProgressDialog(context);
            // A null or empty body is treated as an error: a toast, 0 sent to the host, and the
            // retry layout shown.
            if (jsonString != null && !jsonString.isEmpty()) {
                // A body containing "ExceptionBlock" sends 0 to the host and is logged in the
                // branch below.
                if (!jsonString.contains("ExceptionBlock")) {
                    JSONObject jsonObject = CommonUtilities.getInstance().convertToJsonObject(jsonString);
                    ListParser listParser = new ListParser(context);
                    // The reply counts as valid only when CommonUtilities accepts its RESPONSECODE
                    // and ERRORDESC. A missing key throws and is handled by the outer catch.
                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(jsonObject.getString("RESPONSECODE"), jsonObject.getString("ERRORDESC"))) {
                        timeoutLayout.setVisibility(View.GONE);

                        if (selectionType == 1) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) listParser.parseList(2039, jsonObject);
                            searchEditText.setHint(context.getResources().getString(R.string.horo_select_country));
                        } else if (selectionType == 2) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) listParser.parseList(2040, jsonObject);
                            searchEditText.setHint(context.getResources().getString(R.string.horo_select_state));
                        } else if (selectionType == 3) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) listParser.parseList(2041, jsonObject);
                            searchEditText.setHint(context.getResources().getString(R.string.horo_select_city));
                        }
                        // A null parse result leaves the previous adapter in place.
                        if (items != null) {
                            adapter = new CommonStatusAdapter(context, items);
                            listView.setAdapter(adapter);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), context);
                        listener.onOptionSelected(0);
                        timeoutLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    try {
                        listener.onOptionSelected(0);
                        // The NullPointerException is thrown only to obtain an exception for
                        // TrackResponseCatch along with the response. It is caught immediately.
                        throw new NullPointerException();
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, "" + serviceCode, response);
                    }
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), context);
                listener.onOptionSelected(0);
                timeoutLayout.setVisibility(View.VISIBLE);
            }
        }
        }catch (Exception e){
            // Any exception while reading a reply, such as a null model or a missing JSON key,
            // logs the response, closes the dialog, shows the retry layout and sends 0 to the
            // host.
            ExceptionTrack.getInstance().TrackResponseCatch(e,""+serviceCode,response);
            CommonUtilities.getInstance().cancelProgressDialog(context);
            timeoutLayout.setVisibility(View.VISIBLE);
            listener.onOptionSelected(0);
        }
    }

    @Override
    public void onReceiveError(int serviceCode, String errorString) {
        // Network errors close the dialog and show the retry layout, but they do not call the
        // listener.
        CommonUtilities.getInstance().cancelProgressDialog(context);
        timeoutLayout.setVisibility(View.VISIBLE);
    }
    
}
