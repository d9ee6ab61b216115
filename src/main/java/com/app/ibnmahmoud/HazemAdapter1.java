/*
 * Backs a list of audio entries in which each row shows a title, a share button, a download button
 * or a progress readout, a delete button, and starts playback when tapped. Each row view carries a
 * tag of position + 1, and every click handler turns that tag back into an index into the three
 * parallel lists. A local file name is derived from each URL and looked up under the IbnMahmoud
 * folder of external storage. Whether that file exists decides which row controls appear and
 * whether playback uses the local file or the URL. Download state sits in static fields shared by
 * the click handlers, DownloadFileAsync and a refresh runnable that redraws the list every 1500 ms
 * so the percentage advances.
 */
package com.app.ibnmahmoud;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class HazemAdapter1 extends BaseAdapter {
	public static final String LOG_TAG = "Android Downloader by The Code Of Example";
	/**
	 * The cancel dialog sets this so that onPostExecute skips its reset. Starting a new download
	 * clears it.
	 */
	static boolean canceldown = false;
	/**
	 * Holds the 1-based row of the running download, or -1 when there is none. getView compares
	 * posdownload - 1 with its position.
	 */
	static int posdownload = -1;
	// Root of the external storage
	static File rootDir = Environment.getExternalStorageDirectory();
	// Current download target
	public static String fileName = "sample.jpg";
	String checkFilenameIsdownload = "";
	public static String fileURL = "https://images.example/sample.jpg";
	int qaz = 0;
	Handler seekHandler = new Handler();
	boolean playbutton = false;
	boolean oneone = true;
	public static ViewHolder holder = null;
	private static Handler myHandler = new Handler();
	// Last clicked views; their tags hold the row position + 1
	View x, x1;
	// False while a download is in progress
	static boolean isdownload = true;
	// This variable is used to check if Downloading is completed or not
	static boolean afterdownload = true;
	/**
	 * Starts at 1 so the percentage in getView has a nonzero divisor before any download has
	 * reported its content length.
	 */
	static int lenghtOfFile = 1;
	/**
	 * Counts the bytes written so far. It is reset to 0 when a download starts and after it
	 * finishes.
	 */
	static long total;
	/**
	 * Static so that the cancel handler can close the same stream the background loop reads from.
	 */
	static InputStream in;
	SQLiteDatabase db;
	TextView tv1;
	static double qqqql = 0;
	/**
	 * These are static, so every adapter instance shares them and the last constructed adapter's
	 * values win. getView indexes all three lists with the same position, so data1 and
	 * audioFileName must be at least as long as data.
	 */
	private static ArrayList<String> data, data1, audioFileName;
	private static Sound act;
	private LayoutInflater inflater = null;
	boolean pause=true, play=false;
	int posss, arggg;
	String nameOfdeleteFile = "";
	/**
	 * Posts the refresh runnable after 100 ms. Because each run re-posts itself, the list keeps
	 * redrawing until removeCallbacks is called.
	 */
	public HazemAdapter1(Sound act, ArrayList<String> data, ArrayList<String> data1,
			ArrayList<String> audioFileName) {
		setAudioFileName(audioFileName);
		setAct(act);
		setData(data);
		setData1(data1);
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myHandler.postDelayed(UpdateDownloadsize, 100);// Periodically
														// refreshes the list
														// to show the
														// download progress.

	}

	public int getCount() {
		return getData().size();
	}

	public Object getItem(int position) {
		return getData().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rebinds every view and listener on each call, including for recycled views. The static
	 * holder therefore ends up pointing at whichever row was drawn last.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		arggg = position;
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_row1, null);
		holder = new ViewHolder();
		holder.name = (TextView) vi.findViewById(R.id.textView100);
		holder.img = (ImageView) vi.findViewById(R.id.imageView1000);
		holder.img1 = (ImageView) vi.findViewById(R.id.imageView100011);
		holder.pb = (ProgressBar) vi.findViewById(R.id.progressBar1);
		holder.downloadsize = (TextView) vi.findViewById(R.id.downloadsize);
		holder.pb.setVisibility(View.INVISIBLE);
		holder.trash = (ImageView) vi.findViewById(R.id.trash);
		holder.trash.setVisibility(View.INVISIBLE);
		// Each tag stores position + 1, and handlers subtract 1 before indexing the lists.
		holder.trash.setTag(position + 1);
		holder.downloadsize.setVisibility(View.INVISIBLE);
		holder.rl = (RelativeLayout) vi.findViewById(R.id.rlaudio);
		holder.name.setText(getData1().get(position) + "- "
				+ getData().get(position));
		holder.img.setImageResource(R.drawable.icnaudioshare);
		holder.img.setTag(position + 1);
		holder.img1.setImageResource(R.drawable.icnaudiodownload);
		holder.img1.setTag(position + 1);
		holder.pb.setTag(position + 1);
		holder.rl.setTag(position + 1);

		// Shares the row's title in the subject and its URL as the text, both looked up from the
		// tapped view's tag.
		holder.img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Share the lecture link
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				sharingIntent
						.putExtra(
								android.content.Intent.EXTRA_SUBJECT,
								"أنصح بالاستماع إلى المحاضرة الصوتية للشيخ عبدالله بن زيد آل محمود بعنوان:  "
										+ getData().get(
												Integer.parseInt(v.getTag()
														.toString()) - 1));
				sharingIntent
						.putExtra(
								android.content.Intent.EXTRA_TEXT,
								getAudioFileName()
										.get(Integer
												.parseInt(v.getTag().toString()) - 1));
				getAct().startActivity(Intent.createChooser(sharingIntent,
						"Share link!"));
			}
		});
		// Asks for confirmation, then deletes the row's local file and resets the playback state.
		holder.trash.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				x1 = v;
				TextView msg = new TextView(getAct());
				String MsgBlock0 = " <b>"+"حذف الخطبة "+"</b>  "+"<br>"+"  "
						+ "هل أنت"
						+ " "
						+ "متأكد" + " " + "من عملية "+"حذف الخطبة" + " ؟ ";
				msg.setText(Html.fromHtml(MsgBlock0));
				msg.setPadding(10, 10, 10, 10);
				msg.setGravity(Gravity.CENTER);
				msg.setTextSize(15);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						getAct());
				alertDialogBuilder.setView(msg);
				alertDialogBuilder.setPositiveButton("نعم",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The tag is 1-based, so pos - 1 indexes the lists.
								int pos = Integer.parseInt(x1.getTag()
										.toString());
								try {
									// The name is three characters starting at the last "cd",
									// followed by everything after the last "/". For example,
									// ".../cd12/a.mp3" gives "cd1a.mp3". A URL without "cd" makes
									// substring throw.
									nameOfdeleteFile = getAudioFileName()
											.get(pos - 1)
											.substring(
													getAudioFileName()
															.get(pos - 1)
															.lastIndexOf("cd"),
													getAudioFileName()
															.get(pos - 1)
															.lastIndexOf("cd") + 3)
											+ getAudioFileName().get(pos - 1)
													.substring(
															getAudioFileName()
																	.get(pos - 1)
																	.lastIndexOf(
																			"/") + 1);
									// Stops playback before the file is removed, so the service is
									// not left reading a deleted file.
									getAct()
											.stopService(
													new Intent(
															getAct()
																	.getApplicationContext(),
															AudioService.class));
									String qwe = rootDir
											+ "/IbnMahmoud/"
											+ nameOfdeleteFile;
									File ff = new File(qwe);
									ff.delete();
									// Resets the playing flags, times, highlight and labels, so
									// the screen no longer refers to the deleted entry.
									Global.IsKohtbaRuning = false;
									Global.isplay = false;
									Sound.textView2.setText("00:00:00");
									Sound.textView1.setText("00:00:00");
									AudioService.finalTime = 0;
									AudioService.startTime = 0;
									Global.khotbaPosition = 0;
									Global.positionhilight = -1;
									Global.higligh = false;
									Sound.textView3.setText("");
									Toast.makeText(
											getAct().getApplicationContext(),
											"تمت عملية الحذف بنجاح",
											Toast.LENGTH_LONG).show();
									notifyDataSetChanged();
								} catch (Exception e) {
								}
							}
						});

				alertDialogBuilder.setNegativeButton("لا",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								Toast.makeText(getAct().getBaseContext(),
										"لم تتم عملية الحذف", Toast.LENGTH_LONG)
										.show();

							}
						});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		});
		// Asks for confirmation, then starts DownloadService for the tapped row.
		holder.img1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				x = v;
				TextView msg = new TextView(getAct());
				String MsgBlock0 = " <b>"+"تحميل الملف "+"</b>  "+"<br>"+"  "
						+ "هل ترغب"
						+ " "
						+ "فعلا" + " " + "في تحميل المحاضرة الصوتية وحفظها الى جهازك ؟";
				msg.setText(Html.fromHtml(MsgBlock0));
				msg.setPadding(10, 10, 10, 10);
				msg.setGravity(Gravity.CENTER);
				msg.setTextSize(15);

				// isdownload is false while a download runs, so a second download is refused with
				// a toast.
				if (isdownload) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							getAct());
					alertDialogBuilder.setView(msg);
					alertDialogBuilder.setPositiveButton("نعم",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									int pos = Integer.parseInt(x.getTag()
											.toString());
									notifyDataSetChanged();
									// Creates the folder before the service writes into it. mkdirs
									// also creates any missing parent folders.
									checkAndCreateDirectory("/IbnMahmoud");

									// fileURL and fileName are public static, so the target chosen
									// here can be read outside the adapter after the service
									// starts.
									fileURL = getAudioFileName().get(pos - 1)
											.toString();
									fileName = fileURL.substring(fileURL
											.lastIndexOf("cd"),
											fileURL.lastIndexOf("cd") + 3)
											+ fileURL.substring(fileURL
													.lastIndexOf("/") + 1);
									Global.isSound = pos;
									// A true result means the file does not exist yet, so a
									// download is needed.
									if (checkIsKhotbaDownload(rootDir
											+ "/IbnMahmoud/" + fileName)) {
										posdownload = pos;
										canceldown = false;

										Global.posdownload = pos;
										Global.IsdownloadNow = true;
										getAct().startService(
												new Intent(
														getAct()
																.getApplicationContext(),
														DownloadService.class));

										// Restarts the refresh loop so the row's percentage
										// updates while the service downloads.
										myHandler
												.postDelayed(
														UpdateDownloadsize, 100);
										afterdownload = true;
									} else {
										Toast.makeText(getAct().getBaseContext(),
												"الخطبة محملة مسبقا",
												Toast.LENGTH_LONG).show();
										Global.isSound = -1;
										afterdownload = false;
										total = 0;
										Global.posdownload = -1;
										// Removes every pending post of the runnable, which also
										// stops the loop started in the constructor.
										myHandler
												.removeCallbacks(UpdateDownloadsize);
									}
								}
							});

					alertDialogBuilder.setNegativeButton("لا",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									Toast.makeText(getAct().getBaseContext(),
											"تم ايقاف التحميل ",
											Toast.LENGTH_LONG).show();
								}
							});
					// The confirmation dialog is only shown when online. Offline, only a toast
					// appears.
					if (Sound.CheckInternet(getAct())) {
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();

					} else {
						Toast.makeText(getAct(), "يجب عليك الاتصال بالانترنت",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(
							getAct(),
							"حفاظا على سرعة التطبيق انتظر حتى انتهاء تحميل الخطبة الحالية",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		// Asks for confirmation, then stops the running download and deletes its partial file.
		holder.pb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				x = v;
				TextView msg = new TextView(getAct());
				String MsgBlock0 = " <b>"+"إيقاف تحميل الملف "+"</b>  "+"<br>"+"  "
						+ "هل ترغب"
						+ " "
						+ "فعلا" + " " + "في إيقاف تحميل الملف والاستماع للمحاضرة من خلال الانترنت فقط ؟";
				msg.setText(Html.fromHtml(MsgBlock0));
				msg.setPadding(10, 10, 10, 10);
				msg.setGravity(Gravity.CENTER);
				msg.setTextSize(15);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						getAct());
				alertDialogBuilder.setView(msg);
				alertDialogBuilder.setPositiveButton("نعم",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Integer.parseInt(x.getTag()
										.toString());
								// These are cleared before the try block, so the row drops its
								// progress display even if stopping fails.
								Global.isSound = -1;
								Global.posdownload = -1;
								Global.IsdownloadNow = false;
								notifyDataSetChanged();
								try{
									getAct().stopService(new Intent(getAct().getApplicationContext(),DownloadService.class));
									// If no download has assigned in yet, close throws. The catch
									// then shows the failure toast and leaves canceldown false.
									in.close();
									// Deletes the file named by the static fileName, which is the
									// most recent download target rather than necessarily the
									// tapped row.
									String qwe = rootDir + "/IbnMahmoud/"
											+ fileName;
									File ff = new File(qwe);
									ff.delete();
									
								isdownload = true;
								Toast.makeText(getAct().getBaseContext(),
										"تم ايقاف التحميل", Toast.LENGTH_LONG)
										.show();
								afterdownload = false;
								// Makes onPostExecute skip its reset, since this handler has
								// already reset the state.
								canceldown = true;
							}
							catch(Exception e)
							{	
								Toast.makeText(getAct().getBaseContext(),
										"لم يتم ايقاف التحميل", Toast.LENGTH_LONG)
										.show();
								canceldown = false;
							}
							}
						});

				alertDialogBuilder.setNegativeButton("لا",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								Toast.makeText(getAct().getBaseContext(),
										"جاري التحميل", Toast.LENGTH_LONG)
										.show();
							}
						});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();

			}
		});

		// Plays the tapped row. It uses the URL when no local file exists and the local file when
		// it does.
		holder.rl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getAct()
						.stopService(
								new Intent(getAct().getApplicationContext(),
										AudioService.class));

				final int pos = Integer.parseInt(v.getTag().toString());
				Global.isSound1 = pos;
				Global.Audio_Position = pos;
				notifyDataSetChanged();
				// This local variable shadows the static fileName, so tapping a row does not
				// change the download target.
				String fileName = getAudioFileName()
						.get(pos - 1)
						.substring(getAudioFileName().get(pos - 1).lastIndexOf("cd"),
								getAudioFileName().get(pos - 1).lastIndexOf("cd") + 3)
						+ getAudioFileName().get(pos - 1).substring(
								getAudioFileName().get(pos - 1).lastIndexOf("/") + 1);
				// A missing file means streaming, which needs a connection, so the connection
				// check happens only on this branch.
				if (checkIsKhotbaDownload(rootDir + "/IbnMahmoud/" + fileName)) {
					if (Sound.CheckInternet(getAct())) {
						Global.khotbapos = pos - 1;
						Global.KohtbaRuningName = getData().get(pos - 1);
						Global.higligh=true;
						Global.positionhilight=pos;
						notifyDataSetChanged();
						getAct().textView3
								.setText("أنت الان تستمع إلى "
										+ Global.KohtbaRuningName);
						// The URL is set before Song() so that the service starts with this entry.
						AudioService.seturl(getAudioFileName().get(pos - 1)
								.toString());
						Global.isplay = true;
						getAct().Song();
						getAct().changeStatusOfPausAndPlay(true);
					} else {
						Toast.makeText(getAct(), "يجب عليك الاتصال بالانترنت",
								Toast.LENGTH_LONG).show();
						Global.IsKohtbaRuning = false;
						getAct().changeStatusOfPausAndPlay(false);
					}
				} else {
					Global.khotbapos = pos - 1;
					Global.KohtbaRuningName = getData().get(pos - 1);
					getAct().textView3.setText("أنت الان تستمع إلى "
							+ Global.KohtbaRuningName);
					// The file exists, so it plays from the local path with no connection check.
					AudioService.seturl(rootDir + "/IbnMahmoud/" + fileName);
					Global.isplay = true;
					getAct().Song();
					getAct().changeStatusOfPausAndPlay(true);
					Global.higligh=true;
					Global.positionhilight=pos;
					notifyDataSetChanged();
				}
			}
		});
		// Derives this row's local file name in the same way as the click handlers do.
		checkFilenameIsdownload = getAudioFileName()
				.get(position)
				.substring(getAudioFileName().get(position).lastIndexOf("cd"),
						getAudioFileName().get(position).lastIndexOf("cd") + 3)
				+ getAudioFileName().get(position).substring(
						getAudioFileName().get(position).lastIndexOf("/") + 1);
		// The file exists here, and a partial file exists during a download. That is why the
		// downloading row is found in this branch.
		if (!checkIsKhotbaDownload(rootDir + "/IbnMahmoud/"
				+ checkFilenameIsdownload)) {
			if (posdownload - 1 == position) {
				holder.img1.setVisibility(View.INVISIBLE);
				holder.pb.setVisibility(View.VISIBLE);
				holder.downloadsize.setVisibility(View.VISIBLE);
				
				// For example, total 512000 and lenghtOfFile 2048000 gives 512000 * 100 / 2048000
				// = 25, shown as "25%".
				holder.downloadsize.setText((int) (total * 100 / lenghtOfFile)
						+ "%");
			} else {
				// A finished file shows the delete button in place of the download button.
				holder.trash.setVisibility(View.VISIBLE);

				holder.img1.setVisibility(View.INVISIBLE);
			}
		} else {
			// With no local file, only the download button is shown. Progress bar, size and trash
			// keep the INVISIBLE state set above.
			holder.img1.setVisibility(View.VISIBLE);
		}
		// positionhilight is 1-based, and -1 means no row is highlighted.
		if(Global.positionhilight-1==position)
		{
			holder.rl.setBackgroundColor(Color.rgb(159, 156, 156));
		}
			else
			{
				holder.rl.setBackgroundColor(Color.rgb(188, 188, 188));
			}
		return vi;
	}

	/**
	 * Redraws the list so getView recomputes each row's percentage from the shared total and
	 * lenghtOfFile.
	 */
	private Runnable UpdateDownloadsize = new Runnable() {
		public void run() {
			notifyDataSetChanged();
			myHandler.postDelayed(this, 1500);
		}
	};
	
	/**
	 * Creates the folder under external storage if it is missing. The result of mkdirs is ignored.
	 */
	public void checkAndCreateDirectory(String dirName) {
		File new_dir = new File(rootDir + dirName);
		if (!new_dir.exists()) {
			new_dir.mkdirs();
		}
	}

	// Returns true when the file has not been downloaded yet
	public boolean checkIsKhotbaDownload(String path) {
		File pa = new File(path);
		
		 return !pa.exists();
		
	}

	/**
	 * Holds one row's views. A new holder is built on every getView call.
	 */
	class ViewHolder {
		TextView name, downloadsize;
		ImageView img, img1, trash;
		ProgressBar pb;
		RelativeLayout rl;
	}

	static public ArrayList<String> getAudioFileName() {
		return audioFileName;
	}

	static public void setAudioFileName(ArrayList<String> audioFileName) {
		HazemAdapter1.audioFileName = audioFileName;
	}

	static public Sound getAct() {
		return act;
	}

	static public void setAct(Sound act) {
		HazemAdapter1.act = act;
	}

	static public ArrayList<String> getData() {
		return data;
	}

	static public void setData(ArrayList<String> data) {
		HazemAdapter1.data = data;
	}

	static public ArrayList<String> getData1() {
		return data1;
	}

	static public void setData1(ArrayList<String> data1) {
		HazemAdapter1.data1 = data1;
	}

	/**
	 * Downloads fileURL into fileName under the IbnMahmoud folder. It reads both static fields
	 * when doInBackground runs.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the background work starts.
			Global.IsdownloadNow = true;
		}

		@Override
		protected String doInBackground(String... aurl) {
			// Set on the background thread. The download click handler reads it on the UI thread
			// to refuse a second download.
			isdownload = false;
			
			try {
				URL u = new URL(fileURL);
				HttpURLConnection c = (HttpURLConnection) u.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();

				// getContentLength returns -1 when the server sends no length.
				lenghtOfFile = c.getContentLength();
				FileOutputStream f = new FileOutputStream(new File(rootDir
						+ "/IbnMahmoud/", fileName));
				in = c.getInputStream();
				// Copies the stream in 1024-byte chunks. total grows after each chunk, so the
				// periodic refresh shows progress.
				byte[] buffer = new byte[1024];
				total = 0;
				int len1 = 0;
				

				// read returns -1 at end of stream. The > 0 test also ends the loop on a 0-byte
				// read.
				while ((len1 = in.read(buffer)) > 0) {
					total += len1;
					f.write(buffer, 0, len1);
				}

				f.close();
			} catch (Exception e) {
				// getMessage may be null. Any failure ends the task and drops the partial file, and
				// onPostExecute still runs.
				Log.d(LOG_TAG, "" + e.getMessage());
				new File(rootDir + "/IbnMahmoud/", fileName).delete();
				return "لم يتم تحميل الخطبة";
			}
			// On success, this string becomes the argument of onPostExecute and is shown as a
			// toast.
			return "تم تحميل الخطبة";
		}

		@Override
		protected void onPostExecute(String unused) {
			// After a cancel nothing is reset here, because the cancel handler has already cleared
			// the shared state.
			if (canceldown == false) {
				isdownload = true;
				afterdownload = false;
				Global.isSound = -1;
				// Refreshes the activity's adapter as well as this one, so both reflect the
				// finished download.
				Sound.adapter.notifyDataSetChanged();
				total = 0;
				Global.IsdownloadNow = false;
				Toast.makeText(getAct().getBaseContext(), unused,
						Toast.LENGTH_LONG).show();
				posdownload = -1;
				notifyDataSetChanged();
				Global.posdownload = -1;

			}
		}
	}
}
