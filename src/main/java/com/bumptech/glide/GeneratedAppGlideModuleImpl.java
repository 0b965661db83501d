package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.norberio.ffbb.ui.FFBBGlideModule;
import com.norberio.ffbb.ui.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The app's generated Glide module, written as Glide's annotation processor would write it (the
 * processor does not see the Kotlin FFBBGlideModule). Glide finds it by this exact name and
 * creates it through the Context constructor; it hands FFBBGlideModule's settings on and makes
 * Glide build {@link GlideRequests}.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
	private final FFBBGlideModule appGlideModule;

	public GeneratedAppGlideModuleImpl(Context context) {
		appGlideModule = new FFBBGlideModule();
	}

	@Override
	public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
		appGlideModule.applyOptions(context, builder);
	}

	@Override
	public void registerComponents(@NonNull Context context, @NonNull Glide glide,
			@NonNull Registry registry) {
		appGlideModule.registerComponents(context, glide, registry);
	}

	@Override
	public boolean isManifestParsingEnabled() {
		return appGlideModule.isManifestParsingEnabled();
	}

	@Override
	@NonNull
	public Set<Class<?>> getExcludedModuleClasses() {
		return Collections.emptySet();
	}

	/**
	 * Every RequestManager Glide creates is then a GlideRequests, which GlideApp relies on.
	 */
	@Override
	@NonNull
	RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
		return GlideRequests::new;
	}
}
