/*
 * Configures Glide for the app. applyOptions leaves the builder untouched, so Glide's defaults
 * stay in force. On Android API levels 16 through 21 inclusive, registerComponents swaps the
 * GlideUrl network loader for an OkHttp-based one.
 */
package com.brinora.config;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.brinora.data.api.RetrofitConnect;

import java.io.InputStream;

public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Register the OkHttp integration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < 22) {
            // replace, rather than append, makes every GlideUrl load on those levels use the
            // OkHttp client built from RetrofitConnect.getInstance().getGlideTlsOverride(). Newer
            // levels keep Glide's default loader.
            registry.replace(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.Factory(RetrofitConnect.getInstance().getGlideTlsOverride()));
        }
    }
}
