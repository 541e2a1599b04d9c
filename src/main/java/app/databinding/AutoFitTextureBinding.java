/*
 * Abstract data binding base that holds one AutoFitTextureView reference, passed in at
 * construction and fixed for the binding's life, alongside what ViewDataBinding stores.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AutoFitTextureBinding extends ViewDataBinding {

    public final com.brinora.view.trustbagde.AutoFitTextureView textureView;

    public AutoFitTextureBinding(Object bindingComponent, View root, int localFieldCount
        , com.brinora.view.trustbagde.AutoFitTextureView textureView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textureView = textureView;
    }
}
