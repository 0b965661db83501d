package com.norberio.ffbb.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request builder that {@link GlideRequests#as(Class)} creates. The app chains only
 * {@link RequestBuilder}'s own methods on it, so it adds no overrides.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
	GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
			@NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
		super(glide, requestManager, transcodeClass, context);
	}
}
