package com.brinora.config;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.d.a_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.integration.okhttp3.c_2;
import com.bumptech.glide.j;
import com.bumptech.glide.load.c.g;
import com.brinora.data.api.RetrofitConnect;

import java.io.InputStream;

public class GlideConfiguration extends a_2 {

    /**
     * The empty body leaves the builder untouched.
     */
    @Override
    public void applyOptions(Context context, f_2 builder) {
    }

    @Override
    public void registerComponents(Context context, e_2 glide, j registry) {
        // Register the OkHttp integration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < 22) {
            // Registered only on API 16 through 21; on 22 and later this method registers nothing.
            registry.b(g.class, InputStream.class,
                    new c_2.a_2(RetrofitConnect.getInstance().getGlideTlsOverride()));
        }
    }
}
