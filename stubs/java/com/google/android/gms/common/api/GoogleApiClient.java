// Stand-in for Google Play services' GoogleApiClient: there is no service to connect to, so
// connect() and disconnect() do nothing; the Builder only builds a client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private GoogleApiClient() {
	}

	public void connect() {
	}

	public void disconnect() {
	}

	public static final class Builder {

		public Builder(Context context) {
		}

		public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(Api<? extends Api.ApiOptions.NoOptions> api) {
			return this;
		}

		public <O extends Api.ApiOptions> Builder addApi(Api<O> api, O options) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
