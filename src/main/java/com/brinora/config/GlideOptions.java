/*
 * Provides a RequestOptions subclass whose static factories and overrides all return GlideOptions,
 * so option chains keep this type throughout. Most factories build a new instance per call and
 * apply one setting to it. The fitCenter, centerInside, centerCrop, circleCrop, noTransformation
 * and noAnimation factories instead return one shared instance per kind. That instance is built on
 * first call and marked with autoClone, so a caller adding settings gets a copy and the shared one
 * stays unchanged. Every override calls the RequestOptions method of the same name and casts the
 * result back.
 */
package com.brinora.config;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

public final class GlideOptions extends RequestOptions implements Cloneable {

    // Shared, auto-cloning instances created on first use.
    private static GlideOptions centerCropTransform2;
    /**
     * Each of these fields, together with the centerCrop one above, stays null until its factory
     * runs once, then holds that same instance for every later call.
     */
    private static GlideOptions centerInsideTransform1;
    private static GlideOptions circleCropTransform3;
    private static GlideOptions fitCenterTransform0;
    private static GlideOptions noAnimation5;
    private static GlideOptions noTransformation4;

    /**
     * @see RequestOptions#sizeMultiplier(float)
     */
    public static GlideOptions sizeMultiplierOf(float value) {
        // Glide's RequestOptions rejects multipliers outside 0 to 1, so 0.5f loads at half the
        // target width and height.
        return new GlideOptions().sizeMultiplier(value);
    }

    /**
     * @see RequestOptions#diskCacheStrategy(DiskCacheStrategy)
     */
    public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        // Each call returns a new instance, so two callers never mutate each other's options.
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    /**
     * @see RequestOptions#priority(Priority)
     */
    public static GlideOptions priorityOf(Priority priority) {
        return new GlideOptions().priority(priority);
    }

    /**
     * @see RequestOptions#placeholder(Drawable)
     */
    public static GlideOptions placeholderOf(Drawable drawable) {
        // The placeholder is shown while the load runs. The int overload below takes an Android
        // resource id instead of a Drawable.
        return new GlideOptions().placeholder(drawable);
    }

    /**
     * @see RequestOptions#placeholder(int)
     */
    public static GlideOptions placeholderOf(int id) {
        return new GlideOptions().placeholder(id);
    }

    /**
     * @see RequestOptions#error(Drawable)
     */
    public static GlideOptions errorOf(Drawable drawable) {
        // The error image replaces the target's content when the load fails.
        return new GlideOptions().error(drawable);
    }

    /**
     * @see RequestOptions#error(int)
     */
    public static GlideOptions errorOf(int id) {
        return new GlideOptions().error(id);
    }

    /**
     * @see RequestOptions#skipMemoryCache(boolean)
     */
    public static GlideOptions skipMemoryCacheOf(boolean skip) {
        // true makes this request bypass the memory cache; disk caching is set separately through
        // diskCacheStrategyOf.
        return new GlideOptions().skipMemoryCache(skip);
    }

    /**
     * @see RequestOptions#override(int, int)
     */
    public static GlideOptions overrideOf(int width, int height) {
        // Fixes the decoded size in pixels instead of using the target view's measured size; for
        // example, overrideOf(200, 100) decodes to fit 200 by 100.
        return new GlideOptions().override(width, height);
    }

    /**
     * @see RequestOptions#override(int)
     */
    public static GlideOptions overrideOf(int size) {
        // The single-size form sets width and height to the same value, so overrideOf(150) matches
        // overrideOf(150, 150).
        return new GlideOptions().override(size);
    }

    /**
     * @see RequestOptions#signature(Key)
     */
    public static GlideOptions signatureOf(Key signature) {
        // The signature becomes part of the cache key, so a new key makes the same source load
        // again instead of hitting the cache.
        return new GlideOptions().signature(signature);
    }

    /**
     * @see RequestOptions#fitCenter()
     */
    public static GlideOptions fitCenterTransform() {
        // The first call builds and stores the instance, and later calls return that same object.
        // Because of autoClone, a later centerCrop() or placeholder() on the result works on a
        // copy and leaves this cached instance as built.
        if (fitCenterTransform0 == null) {
            fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
        }
        return fitCenterTransform0;
    }

    /**
     * @see RequestOptions#centerInside()
     */
    public static GlideOptions centerInsideTransform() {
        if (centerInsideTransform1 == null) {
            // Shares the lazy, autoClone pattern of fitCenterTransform, holding a centerInside
            // instance instead.
            centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
        }
        return centerInsideTransform1;
    }

    /**
     * @see RequestOptions#centerCrop()
     */
    public static GlideOptions centerCropTransform() {
        if (centerCropTransform2 == null) {
            // Uses the same pattern for centerCrop, which fills the target and crops any overflow.
            centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
        }
        return centerCropTransform2;
    }

    /**
     * @see RequestOptions#circleCrop()
     */
    public static GlideOptions circleCropTransform() {
        if (circleCropTransform3 == null) {
            // Uses the same pattern for circleCrop, which crops the image to a circle.
            circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
        }
        return circleCropTransform3;
    }

    /**
     * @see RequestOptions#transform(Transformation)
     */
    public static GlideOptions bitmapTransform(Transformation<Bitmap> transformation) {
        // Unlike the cached transform factories, a custom transformation gets a new instance on
        // each call, because the transformation object differs per caller.
        return new GlideOptions().transform(transformation);
    }

    /**
     * @see RequestOptions#dontTransform()
     */
    public static GlideOptions noTransformation() {
        if (noTransformation4 == null) {
            // dontTransform also drops transformations that Glide would derive from the view's
            // scale type, and this shared instance keeps that state for every caller.
            noTransformation4 = new GlideOptions().dontTransform().autoClone();
        }
        return noTransformation4;
    }

    /**
     * @see RequestOptions#set(com.bumptech.glide.load.Option, Object)
     */
    public static <T> GlideOptions option(
            com.bumptech.glide.load.Option<T> option,
            T value) {
        // The type parameter ties the value to the Option's type, so a value of the wrong type
        // fails at compile time instead of at load.
        return new GlideOptions().set(option, value);
    }

    /**
     * @see RequestOptions#decode(Class)
     */
    public static GlideOptions decodeTypeOf(Class<?> clazz) {
        // Sets the resource class the load should decode to.
        return new GlideOptions().decode(clazz);
    }

    /**
     * @see RequestOptions#format(DecodeFormat)
     */
    public static GlideOptions formatOf(DecodeFormat format) {
        // DecodeFormat chooses the bitmap pixel format to decode into.
        return new GlideOptions().format(format);
    }

    /**
     * @see RequestOptions#frame(long)
     */
    public static GlideOptions frameOf(long value) {
        // The value is a video frame position in microseconds, used when the source is a video.
        return new GlideOptions().frame(value);
    }

    /**
     * @see RequestOptions#downsample(DownsampleStrategy)
     */
    public static GlideOptions downsampleOf(DownsampleStrategy strategy) {
        return new GlideOptions().downsample(strategy);
    }

    /**
     * @see RequestOptions#timeout(int)
     */
    public static GlideOptions timeoutOf(int value) {
        // The timeout is in milliseconds and applies to network fetches.
        return new GlideOptions().timeout(value);
    }

    /**
     * @see RequestOptions#encodeQuality(int)
     */
    public static GlideOptions encodeQualityOf(int value) {
        // Glide accepts quality from 0 to 100 and applies it when encoding transformed bitmaps to
        // the disk cache.
        return new GlideOptions().encodeQuality(value);
    }

    /**
     * @see RequestOptions#encodeFormat(Bitmap.CompressFormat)
     */
    public static GlideOptions encodeFormatOf(Bitmap.CompressFormat format) {
        return new GlideOptions().encodeFormat(format);
    }

    /**
     * @see RequestOptions#dontAnimate()
     */
    public static GlideOptions noAnimation() {
        if (noAnimation5 == null) {
            // Follows the same lazy, autoClone pattern, with a dontAnimate instance that turns off
            // transitions.
            noAnimation5 = new GlideOptions().dontAnimate().autoClone();
        }
        return noAnimation5;
    }

    @Override
    public final GlideOptions sizeMultiplier(float value) {
        // super returns the base options type. The cast holds because RequestOptions returns this
        // object or a clone of it, whose runtime class is still GlideOptions.
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @Override
    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    public final GlideOptions onlyRetrieveFromCache(boolean flag) {
        // true makes the load fail instead of fetching from the source when the data is not
        // already cached.
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // The strategy decides which data, whether source or transformed, is written to the disk
        // cache.
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public final GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public final GlideOptions placeholder(int id) {
        return (GlideOptions) super.placeholder(id);
    }

    @Override
    public final GlideOptions fallback(Drawable drawable) {
        // The fallback image is shown when the model itself is null, which is separate from the
        // error image used for failed loads.
        return (GlideOptions) super.fallback(drawable);
    }

    @Override
    public final GlideOptions fallback(int id) {
        return (GlideOptions) super.fallback(id);
    }

    @Override
    public final GlideOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    public final GlideOptions error(int id) {
        return (GlideOptions) super.error(id);
    }

    @Override
    public final GlideOptions theme(Resources.Theme theme) {
        // The theme is used when resolving placeholder, error and fallback resource ids into
        // Drawables.
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public final GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public final GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    @Override
    public final GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    public final GlideOptions clone() {
        // Object.clone keeps the runtime class, so the copy is a GlideOptions and the cast holds.
        return (GlideOptions) super.clone();
    }

    @Override
    public final <Y> GlideOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public final GlideOptions decode(Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @Override
    public final GlideOptions encodeFormat(Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @Override
    public final GlideOptions encodeQuality(int value) {
        return (GlideOptions) super.encodeQuality(value);
    }

    @Override
    public final GlideOptions frame(long value) {
        return (GlideOptions) super.frame(value);
    }

    @Override
    public final GlideOptions format(DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @Override
    public final GlideOptions disallowHardwareConfig() {
        // Prevents decoding into hardware bitmaps for this request.
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    public final GlideOptions downsample(DownsampleStrategy strategy) {
        // The downsample strategy controls how the source is scaled down to the target size.
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public final GlideOptions timeout(int value) {
        return (GlideOptions) super.timeout(value);
    }

    @Override
    public final GlideOptions optionalCenterCrop() {
        // The optional forms apply the transformation only to resource types that support it, and
        // skip the rest instead of failing.
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    public final GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    public final GlideOptions transform(Transformation<Bitmap> transformation) {
        // The transformation is applied to bitmaps, and to other resource types Glide can adapt it
        // to.
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    public final GlideOptions transform(Transformation<Bitmap>... transformations) {
        // Applies the given transformations in order, combining them into one multi-step
        // transformation.
        return (GlideOptions) super.transform(transformations);
    }

    @Override
    @Deprecated
    @SafeVarargs
    public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transforms(transformations);
    }

    @Override
    public final GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
        // Like transform, but resource types this transformation cannot handle are left as they
        // are instead of raising an error.
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @Override
    public final <Y> GlideOptions optionalTransform(Class<Y> clazz, Transformation<Y> transformation) {
        return (GlideOptions) super.optionalTransform(clazz, transformation);
    }

    @Override
    public final <Y> GlideOptions transform(Class<Y> clazz, Transformation<Y> transformation) {
        // Binds the transformation to one resource class, such as Bitmap or a GIF type.
        return (GlideOptions) super.transform(clazz, transformation);
    }

    @Override
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    public final GlideOptions apply(BaseRequestOptions<?> options) {
        // Copies the options that are set in the argument onto this instance, leaving this
        // instance's other settings in place.
        return (GlideOptions) super.apply(options);
    }

    @Override
    public final GlideOptions lock() {
        // After lock, modifying this object throws unless autoClone is also set.
        return (GlideOptions) super.lock();
    }

    @Override
    public final GlideOptions autoClone() {
        // autoClone locks the instance and makes each later modification act on a fresh clone,
        // which keeps the shared static instances unchanged.
        return (GlideOptions) super.autoClone();
    }
}
