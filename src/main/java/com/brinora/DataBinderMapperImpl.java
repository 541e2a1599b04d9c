/*
 * Maps the app's two data-binding layouts to their binding classes, and translates between view
 * tags, layout ids and bindable-property ids. A layout resource id is first turned into a small
 * local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag then picks and checks the
 * binding class. The tag-to-layout and id-to-name tables are filled once in static blocks of the
 * nested lookup classes. collectDependencies adds the base adapters mapper for layouts not listed
 * here.
 */
package com.brinora;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.databinding.ActivitySendsmsBindingImpl;
import com.brinora.databinding.SmsActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYSENDSMS = 1;

  private static final int LAYOUT_SMSACTIVITY = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local numbers start at 1 and 0 means
   * the layout is not handled by this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sendsms, LAYOUT_ACTIVITYSENDSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sms_activity, LAYOUT_SMSACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.sms_activity maps to 2. The switch then requires the tag
    // "layout/sms_activity_0" and returns an SmsActivityBindingImpl. An unknown layout id gives 0
    // and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout whose root view carries no tag cannot be matched to a binding, so this
      // case throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSENDSMS: {
          // The tag must equal the exact string, so a matching layout with any other tag is
          // rejected with IllegalArgumentException.
          if ("layout/activity_sendsms_0".equals(tag)) {
            return new ActivitySendsmsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sendsms is invalid. Received: " + tag);
        }
        case  LAYOUT_SMSACTIVITY: {
          if ("layout/sms_activity_0".equals(tag)) {
            return new SmsActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sms_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and this overload returns null whether or not that
      // tag is present.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags also yield 0, the same value the null guard returns.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not in the table; for example 5 gives "smsContent" and
    // 7 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The framework also consults the returned base adapters mapper, so bindings outside this
    // mapper's table can still resolve.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0, "_all", stands for every bindable property at once rather than one named property.
      sKeys.put(0, "_all");
      sKeys.put(1, "smsViewModel");
      sKeys.put(2, "defContent");
      sKeys.put(3, "availMobCunt");
      sKeys.put(4, "smsCountLeft");
      sKeys.put(5, "smsContent");
      sKeys.put(6, "viewModel");
    }

    private InnerBrLookup() {
    }
  }

  static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // These keys must match the tag strings tested in getDataBinder, so renaming a layout means
      // changing both places.
      sKeys.put("layout/activity_sendsms_0", R.layout.activity_sendsms);
      sKeys.put("layout/sms_activity_0", R.layout.sms_activity);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
