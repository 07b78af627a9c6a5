// Stand-in for Google Play services' AppIndexApi: marks the start and end of a user action (recorded nowhere).
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public interface AppIndexApi {

	void start(GoogleApiClient client, Action action);

	void end(GoogleApiClient client, Action action);
}
