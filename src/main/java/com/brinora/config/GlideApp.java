/*
 * Exposes static entry points that pass straight through to Glide: cache directory lookup, the
 * Glide singleton, setup with a builder, teardown, and request managers. Each with overload hands
 * its argument to the matching Glide.with call. It then casts the returned request manager to
 * GlideRequests, so load chains start from that type instead of the plain RequestManager.
 */
package com.brinora.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {
  private GlideApp() { }

  public static File getPhotoCacheDir(
      Context context) {
    // Returns Glide's default photo cache subdirectory under the context's cache directory.
    return Glide.getPhotoCacheDir(context);
  }

  public static File getPhotoCacheDir(
      Context context,
      String cacheName) {
    // The cacheName form selects a named subdirectory instead of the default one.
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  public static Glide get(Context context) {
    return Glide.get(context);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /**
   * Initialize GlideApp with custom options.
   */
  @SuppressLint("VisibleForTests")
  public static void init(
      Context context,
      GlideBuilder builder) {
    // The builder carries the settings used when the Glide singleton is created.
    Glide.init(context, builder);
  }

  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    // Releases the current Glide singleton so a later get builds a new one.
    Glide.tearDown();
  }

  public static GlideRequests with(Context context) {
    // The request manager's lifetime follows the scope of the argument passed in, which is why
    // there is one overload per host type.
    return (GlideRequests) Glide.with(context);
  }

  public static GlideRequests with(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * This parameter is androidx.fragment.app.FragmentActivity, a different type from the imported
   * com.bumptech.glide.Glide.
   */
  public static GlideRequests with(
      androidx.fragment.app.FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * Takes the platform android.app.Fragment; the overload below takes androidx.fragment.app.Fragment.
   */
  @Deprecated
  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  public static GlideRequests with(androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }
}
