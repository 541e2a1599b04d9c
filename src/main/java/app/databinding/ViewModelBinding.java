package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import app.binding.viewmodel.clicks.ViewPublisher;

/** Base of the hand-written bindings whose layouts publish their clicks through a ViewPublisher view model. */
public abstract class ViewModelBinding extends ClickBinding {
    @Nullable
    private ViewPublisher mViewModel;

    protected ViewModelBinding(@Nullable Object bindingComponent, View root, View... clickable) {
        super(bindingComponent, root, clickable);
    }

    public void setViewModel(@Nullable ViewPublisher viewModel) {
        mViewModel = viewModel;
        sendClicksTo(viewModel == null ? null : viewModel::publishView);
    }

    @Nullable
    public ViewPublisher getViewModel() {
        return mViewModel;
    }
}
