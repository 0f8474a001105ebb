/*
 * A plain Dialog that only passes its context to Dialog.
 */
package com.obbero.marriagedating.message;

import android.app.Dialog;
import android.content.Context;

public class GiftDialog extends Dialog {
	public GiftDialog(Context context) {
		super(context);
	
	}

}
