/*
 * Concrete adapter that forwards its context, item list and FragMyHealthBase to
 * AdptViewMyHealthBase, where all row building happens.
 */
package com.health.adapter;

import android.content.Context;

import com.health.fragment.FragMyHealthBase;
import com.health.interfaceimpl.Item;

import java.util.ArrayList;

public class AdptViewMyHealth extends AdptViewMyHealthBase {

	public AdptViewMyHealth(Context context, ArrayList<Item> items,
			FragMyHealthBase fragMyHealth) {
		super(context, items, fragMyHealth);
	}

}
