package com.ixvenia.tamilnadu.exam;

import android.content.Context;

/**
 * Tells whether the device has a working connection. Activities build it in a field initialiser,
 * before onCreate, so the connectivity service is only looked up when asked.
 */
public class ConnectionDetector {

	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}

	public boolean isConnectingToInternet() {
		return JsonUtils.isNetworkAvailable(_context);
	}
}
