/*
 * Finds the report form's views once, in the constructor, and routes the clicks of two views to
 * the view model set last. The toolbar, content, progress, timeout and right menu layouts are
 * exposed as plain views.
 */
package app.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brinora.viewmodel.reportabuse.ReportAbuseViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.nepalimatrimony.R;

import app.databinding.ClickBinding;

/** Binding of layout report_abuse: the report form and its right drawer; retry and call clicks go to the view model. */
public class ReportAbuseBinding extends ClickBinding {
    public final View toolbarLayout;
    public final View contentLayout;
    public final View progressLayout;
    public final View timeoutLayout;
    public final View rightMenuLayout;
    public final TextView matriIdText;
    public final TextInputLayout abuseTypeInputLayout;
    public final TextInputLayout commentInputLayout;
    public final EditText edtReportAbuse;
    public final EditText edtComment;
    public final Button submitButton;
    public final TextView emailText;
    public final TextView phoneText;
    @Nullable
    private ReportAbuseViewModel mViewModel;

    public ReportAbuseBinding(@Nullable Object bindingComponent, View root) {
        // The two click views are connection_timeout_id, the retry view of the included timeout
        // panel, and tvAbusePhone. Neither gets a field, and tvAbusePhone is a different view from
        // phoneText.
        super(bindingComponent, root, root.findViewById(R.id.connection_timeout_id), root.findViewById(R.id.tvAbusePhone));
        toolbarLayout = root.findViewById(R.id.toolbarLayout);
        contentLayout = root.findViewById(R.id.contentLayout);
        progressLayout = root.findViewById(R.id.progressLayout);
        timeoutLayout = root.findViewById(R.id.timeoutLayout);
        rightMenuLayout = root.findViewById(R.id.rightMenuLayout);
        matriIdText = root.findViewById(R.id.matriIdText);
        abuseTypeInputLayout = root.findViewById(R.id.abuseTypeInputLayout);
        commentInputLayout = root.findViewById(R.id.commentInputLayout);
        edtReportAbuse = root.findViewById(R.id.edtReportAbuse);
        edtComment = root.findViewById(R.id.edtComment);
        submitButton = root.findViewById(R.id.submitButton);
        emailText = root.findViewById(R.id.emailText);
        // emailText and phoneText are plain TextViews, and this binding sets no text on them.
        phoneText = root.findViewById(R.id.phoneText);
    }

    public void setViewModel(@Nullable ReportAbuseViewModel viewModel) {
        mViewModel = viewModel;
        // As in the photo binding, null is checked first because dispatchClick bound to a null
        // receiver would throw. Each call replaces the previous click target.
        sendClicksTo(viewModel == null ? null : viewModel::dispatchClick);
    }

    @Nullable
    public ReportAbuseViewModel getViewModel() {
        return mViewModel;
    }
}
