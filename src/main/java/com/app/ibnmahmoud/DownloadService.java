/*
 * Downloads one file in the background while the service runs, using the URL, target name and
 * shared counters held in HazemAdapter1 and Global. Each start command launches a new
 * DownloadFileAsync, which streams the file to IbnMahmoud on external storage and, unless
 * canceldown is set, resets the download flags and refreshes Sound.adapter.
 */
package com.app.ibnmahmoud;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new DownloadFileAsync().execute("");

		// START_STICKY asks the system to recreate the service after it is killed; the intent is
		// never read here.
		return START_STICKY;
	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	class DownloadFileAsync extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			Global.IsdownloadNow = true;
			Toast.makeText(getApplicationContext(), "جاري التحميل",
					Toast.LENGTH_LONG).show();

		}

		@Override
		protected String doInBackground(String... aurl) {
			HazemAdapter1.isdownload = false;
			try {

				URL u = new URL(HazemAdapter1.fileURL);
				HttpURLConnection c = (HttpURLConnection) u.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();

				HazemAdapter1.lenghtOfFile = c.getContentLength();
				FileOutputStream f = new FileOutputStream(new File(
						HazemAdapter1.rootDir + "/IbnMahmoud/",
						HazemAdapter1.fileName));
				HazemAdapter1.in = c.getInputStream();

				byte[] buffer = new byte[1024];
				int len1 = 0;
				HazemAdapter1.total = 0;
				// total accumulates the bytes written; it is reset to 0 before the loop and again
				// after completion.
				while ((len1 = HazemAdapter1.in.read(buffer)) > 0) {
					HazemAdapter1.total += len1;
					f.write(buffer, 0, len1);
				}
				f.close();
			} catch (Exception e) {
				Log.d("Android Downloader by Sample Dev", "" + e.getMessage());
				// A partial file would pass for a downloaded khotba.
				new File(HazemAdapter1.rootDir + "/IbnMahmoud/", HazemAdapter1.fileName).delete();
				return "لم يتم تحميل الخطبة";
			}
			return "تم تحميل الخطبة";
		}

		protected void onPostExecute(String unused) {
			// The same flag updates run after success or failure, and only the toast text differs;
			// when canceldown is set nothing runs, so IsdownloadNow stays true.
			if (!HazemAdapter1.canceldown) {
				HazemAdapter1.isdownload = true;
				HazemAdapter1.afterdownload = false;
				Global.isSound = -1;
				Sound.adapter.notifyDataSetChanged();

				HazemAdapter1.total = 0;
				Global.IsdownloadNow = false;
				Toast.makeText(getBaseContext(), unused,
						Toast.LENGTH_LONG).show();
				HazemAdapter1.posdownload = -1;
				Sound.adapter.notifyDataSetChanged();
				Global.posdownload=-1;
			}
		}
	}

}
