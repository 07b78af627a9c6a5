// Stand-in for Google Play services' App Indexing Thing: the indexed content; nothing is indexed here.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Thing {

	private final String name;
	private final Uri url;

	private Thing(String name, Uri url) {
		this.name = name;
		this.url = url;
	}

	public static final class Builder {

		private String name;
		private Uri url;

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Builder setUrl(Uri url) {
			this.url = url;
			return this;
		}

		public Thing build() {
			return new Thing(name, url);
		}
	}
}
