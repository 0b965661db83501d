/*
 * Makes every request method of Glide's RequestManager return a GlideRequest, so callers can chain
 * GlideRequest's methods without casting. The as override is the single factory for new requests.
 * The parent's asBitmap, asGif, asDrawable, load, download and asFile methods build their requests
 * through as, so the downcasts below hold. setRequestOptions makes sure the stored default options
 * are always GlideOptions.
 */
package com.norberio.ffbb.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Extension of {@link com.bumptech.glide.RequestManager RequestManager} with
 * {@link com.bumptech.glide.RequestBuilder RequestBuilder} overrides to allow
 * {@link com.norberio.ffbb.ui.GlideRequest com.norberio.ffbb.ui.GlideRequest}s to be returned from request methods.
 */
public class GlideRequests extends RequestManager {
	/**
	 * All four arguments go unchanged to RequestManager, which ties requests to the given
	 * lifecycle and request manager tree.
	 */
	public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
			@NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	@NonNull
	@CheckResult
	@Override
	public <ResourceType> GlideRequest<ResourceType> as(
			@NonNull Class<ResourceType> resourceClass) {
		// Every other cast in this class relies on this override: the parent builds all of its
		// typed requests by calling as, so they arrive here as GlideRequest instances.
		return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
	}

	@Override
	@NonNull
	public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
		// The parent returns this after merging the options, so the downcast to GlideRequests
		// holds.
		return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
	}

	@NonNull
	@Override
	public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
		return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
	}

	@Override
	protected void setRequestOptions(@NonNull RequestOptions toSet) {
		// Options that are already GlideOptions are stored as given. Plain RequestOptions are
		// copied into a fresh GlideOptions through apply, so later code always receives the
		// GlideOptions type.
		if (toSet instanceof GlideOptions) {
			super.setRequestOptions(toSet);
		} else {
			super.setRequestOptions(new GlideOptions().apply(toSet));
		}
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#asBitmap()
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Bitmap> asBitmap() {
		// The parent implements asBitmap as as(Bitmap.class) with bitmap decode options applied,
		// so the object it returns is the GlideRequest created above.
		return (GlideRequest<Bitmap>) super.asBitmap();
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#asGif()
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<GifDrawable> asGif() {
		return (GlideRequest<GifDrawable>) super.asGif();
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#asDrawable()
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> asDrawable() {
		return (GlideRequest<Drawable>) super.asDrawable();
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#load(Bitmap)
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
		// Each load overload in the parent calls asDrawable().load(model), so the result is a
		// GlideRequest<Drawable> whatever model type is passed.
		return (GlideRequest<Drawable>) super.load(bitmap);
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#load(Drawable)
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
		return (GlideRequest<Drawable>) super.load(drawable);
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#load(String)
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable String string) {
		return (GlideRequest<Drawable>) super.load(string);
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#load(Uri)
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Uri uri) {
		return (GlideRequest<Drawable>) super.load(uri);
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#load(File)
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable File file) {
		return (GlideRequest<Drawable>) super.load(file);
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#load(Integer)
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(
			@DrawableRes @RawRes @Nullable Integer resourceId) {
		return (GlideRequest<Drawable>) super.load(resourceId);
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#load(URL)
	 */
	@Deprecated
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable URL url) {
		// Kept deprecated to match the parent overload it forwards to.
		return (GlideRequest<Drawable>) super.load(url);
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#load(byte[])
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable byte[] model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#load(Object)
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Object model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#downloadOnly()
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> downloadOnly() {
		// downloadOnly, download and asFile produce File requests, which fetch the source into
		// Glide's cache and deliver the cached file instead of a decoded image.
		return (GlideRequest<File>) super.downloadOnly();
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#download(Object)
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> download(@Nullable Object model) {
		return (GlideRequest<File>) super.download(model);
	}

	/**
	 * @see com.bumptech.glide.RequestBuilder#asFile()
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> asFile() {
		return (GlideRequest<File>) super.asFile();
	}
}
