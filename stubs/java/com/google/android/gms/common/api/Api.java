// Stand-in for Google Play services' Api: a named API handle passed to GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

	public interface ApiOptions {

		final class NoOptions implements ApiOptions {
			private NoOptions() {
			}
		}
	}

	private final String name;

	public Api(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
