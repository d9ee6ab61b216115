package com.app.ibnmahmoud;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a URL and parses its body (UTF-8) as a JSON object. Callers run it in doInBackground.
 */
public class JSONParser {

	/**
	 * On a network or parse failure it returns an empty object, so the callers' getJSONArray
	 * throws the JSONException that their own handlers catch.
	 */
	public JSONObject getJSONFromUrl(String url) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = c.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len1;
			while ((len1 = in.read(buffer)) > 0) {
				body.write(buffer, 0, len1);
			}
			in.close();
			return new JSONObject(body.toString("UTF-8"));
		} catch (IOException | JSONException e) {
			Log.e("JSONParser", url + ": " + e);
			return new JSONObject();
		}
	}
}
