// Stand-in for Google Play services' App Indexing Action: a user action on a Thing; nothing is indexed here.
package com.google.android.gms.appindexing;

public final class Action {

	public static final String TYPE_VIEW = "http://schema.org/ViewAction";
	public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

	private final String type;
	private final Thing object;
	private final String actionStatus;

	private Action(String type, Thing object, String actionStatus) {
		this.type = type;
		this.object = object;
		this.actionStatus = actionStatus;
	}

	public static final class Builder {

		private final String type;
		private Thing object;
		private String actionStatus;

		public Builder(String actionType) {
			type = actionType;
		}

		public Builder setObject(Thing thing) {
			object = thing;
			return this;
		}

		public Builder setActionStatus(String status) {
			actionStatus = status;
			return this;
		}

		/**
		 * This stub builds without a set object; the real builder throws when setObject was never
		 * called.
		 */
		public Action build() {
			return new Action(type, object, actionStatus);
		}
	}
}
