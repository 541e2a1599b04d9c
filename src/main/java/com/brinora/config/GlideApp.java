package com.brinora.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.d_2;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;

import java.io.File;

public final class GlideApp {
  /**
   * Only static members; the private constructor blocks instances.
   */
  private GlideApp() { }

  public static File getPhotoCacheDir(
      Context context) {
    return e_2.a(context);
  }

  public static File getPhotoCacheDir(
      Context context,
      String cacheName) {
    return e_2.a(context, cacheName);
  }

  public static e_2 get(Context context) {
    return e_2.b(context);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(e_2 glide) {
    e_2.a(glide);
  }

  /**
   * Initialize GlideApp with custom options.
   */
  @SuppressLint("VisibleForTests")
  public static void init(
      Context context,
      f_2 builder) {
    e_2.a(context, builder);
  }

  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    e_2.a();
  }

  public static GlideRequests with(Context context) {
    // Each with() casts the result to GlideRequests, so any other returned type throws
    // ClassCastException.
    return (GlideRequests) e_2.c(context);
  }

  public static GlideRequests with(Activity activity) {
    return (GlideRequests) e_2.a(activity);
  }

  /**
   * This parameter is androidx.fragment.app.e_2, a different type from the imported
   * com.bumptech.glide.e_2.
   */
  public static GlideRequests with(
      androidx.fragment.app.e_2 activity) {
    return (GlideRequests) e_2.a(activity);
  }

  /**
   * Takes the platform android.app.Fragment; the overload below takes d_2.
   */
  @Deprecated
  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) e_2.a(fragment);
  }

  public static GlideRequests with(d_2 fragment) {
    return (GlideRequests) e_2.a(fragment);
  }

  public static GlideRequests with(View view) {
    return (GlideRequests) e_2.a(view);
  }
}
