package com.norberio.ffbb.ui;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options, which {@link GlideRequests#setRequestOptions} keeps as the default
 * options. The app adds no option methods of its own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
