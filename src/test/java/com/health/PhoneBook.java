/*
 * A content provider registered under the contacts authority that answers every query from two
 * static fields set by install, using fixed cursors and no storage. Writes change nothing.
 */
package com.health;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/** The phone's contacts provider, holding the one contact (id 7, one number) the user picks. */
public class PhoneBook extends ContentProvider {
	/**
	 * Static so that install can set them before Robolectric creates the provider instance that
	 * reads them.
	 */
	public static String name, number;

	/** Installs the phone book on the device, holding the given contact. */
	public static void install(String contactName, String contactNumber) {
		name = contactName;
		number = contactNumber;
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		// Phone lookups get one number column holding the one number. Every other URI, whatever
		// its projection or selection, gets the single contact row with id 7 and a has-number flag
		// of 1.
		if (uri.getPath().startsWith("/data/phones")) {
			MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
			phones.addRow(new Object[]{number});
			return phones;
		}
		MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
				ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
		contact.addRow(new Object[]{"7", "1", name});
		return contact;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
