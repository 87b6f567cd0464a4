/*
 * Downloads a zip archive from a URL into a temporary file, then extracts it into a hidden folder,
 * showing a horizontal progress dialog for each phase. StartDownloading builds the paths and
 * starts DowndZipFile. On success, its onPostExecute starts UnzipTask, which extracts the entries,
 * deletes the archive and reports to the listener. Both tasks share the path fields and
 * mProgressDialog, which each phase replaces with a new dialog. Set the message and the listener
 * before StartDownloading, because the download dialog reads progressMsg when the task starts.
 */
package com.Garbemex.zipDownloadingUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipDownloader {

	private Context mContext;
	private ProgressDialog mProgressDialog;
	private String mUrl;
	private String zipFile_path,unziplocation_path,storagePath,progressMsg;
	private DowndZipFile downloadingTask;
	private UnzipTask unzipTask;
	
	/**
	 * onCompleteSuccessfuly is called only after extraction succeeds. onError gets either the
	 * exception text from the download or the fixed text "Unziping Error!".
	 */
	public interface OnCompleteZipDownloading
	{
		void onCompleteSuccessfuly();
		void onError(String msg);
	}
	
	private OnCompleteZipDownloading ondownloadinglistener;
	
	public void setProgressDialogMsg(String msg)
	{
		this.progressMsg = msg;
	}
	
	public void setOnCompleteDownloading(OnCompleteZipDownloading listener)
	{
		this.ondownloadinglistener = listener;
	}
	
	public ZipDownloader(Context context)
	{
		this.mContext = context;
		if(isSdAvailable())
		{
			// Mounted external storage is preferred, with the app cache folder as the fallback;
			// the leading dot gives a hidden folder name.
			this.storagePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/.MultiLanguageDic/";
		}
		else
		{
			this.storagePath = context.getCacheDir().getAbsolutePath()+"/.MultiLanguageDic/";
		}
	}
	
	public void StartDownloading(String url,boolean isTrans)
	{
		this.mUrl = url;
		
		if(!isTrans)
		{
			unziplocation_path   = storagePath+"/";
			zipFile_path         = storagePath+"/temp.zip";
			
		}
		else
		{
			Toast.makeText(mContext, "doesn't enter to here", Toast.LENGTH_LONG).show();
		}
		
		// Spaces are stripped so these paths match the ones isLanguageAudioPresent builds. Doubled
		// slashes from storagePath+"/" are collapsed by File.
		unziplocation_path   = unziplocation_path.replaceAll(" ", "");
		zipFile_path         = zipFile_path.replaceAll(" ", "");
		// The folder is created before the download starts, because the temp zip is written into
		// this same folder.
		createdir(unziplocation_path);
		
		downloadingTask = new DowndZipFile();
		downloadingTask.execute();
	}
	
	private class DowndZipFile extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(progressMsg,true);
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result;
			InputStream input = null;
			OutputStream output = null;
			try {
				
				URL url = new URL(mUrl);
				URLConnection connection = url.openConnection();
				connection.connect();
	 
				int lengthOfFile = connection.getContentLength();
	 
				input = new BufferedInputStream(url.openStream());
				output = new FileOutputStream(zipFile_path);
	 
				byte data[] = new byte[1024];
	 
				long total = 0;
				int count;
				// A cancelled task stops after the block it is reading.
				while (!isCancelled() && (count = input.read(data)) != -1) {
					total += count;
					// Progress is a whole percent of the bytes read. For example, 512000 of
					// 1024000 gives 50. Without a known length (-1) no progress is shown.
					if (lengthOfFile > 0) {
						publishProgress(""+(int)((total*100)/lengthOfFile));
					}
					output.write(data, 0, count);
				}
				output.close();
				input.close();
				return "done";
			} catch (Exception e) {
				// The exception text becomes the result, and onPostExecute passes any result other
				// than "done" to onError.
				result = e.toString();
				try {
					if (output != null) output.close();
					if (input != null) input.close();
				} catch (IOException closing) {
				}
			}
			return result;
		}
		 protected void onProgressUpdate(String... progress) {
			 mProgressDialog.setProgress(Integer.parseInt(progress[0]));
         }

		@Override
		protected void onCancelled() {
			// AsyncTask calls this instead of onPostExecute after a cancel, so the partial zip is
			// removed and neither listener method is called.
			deleteZipfile(zipFile_path);
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			CancelProgressDialog();
			if(result != null && result.equalsIgnoreCase("done"))
			{
				unzipTask = new UnzipTask();
				// The paths go in as task parameters; doInBackground reads them back as arg0[0]
				// and arg0[1].
				unzipTask.execute(zipFile_path,unziplocation_path);
			}
			else
			{
				if(ondownloadinglistener != null)
				{
					ondownloadinglistener.onError(result);
				}
			}
			
		}
	}
	
	private class UnzipTask extends AsyncTask<String, String, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog("Extracting Files . . .",false);
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			String filePath = arg0[0];
			String destinationPath = arg0[1];

			File archive = new File(filePath);
			ZipFile zipfile = null;
			try {
				zipfile = new ZipFile(archive);
				int totalfilesize = zipfile.size();
				mProgressDialog.setMax(100);
				int doneProgress=0;
				for (Enumeration e = zipfile.entries(); e.hasMoreElements();) {
					doneProgress+=1;
					// Progress is a whole percent of the entries handled, directories included.
					// With 3 entries, the first gives 1*100/3 = 33 and the last gives 100.
					publishProgress(""+(int)((doneProgress*100)/totalfilesize));
					ZipEntry entry = (ZipEntry) e.nextElement();
					unzipEntry(zipfile, entry, destinationPath);
				}
				
				zipfile.close();
				UnzipUtil ziputile = new UnzipUtil(zipFile_path,unziplocation_path);
				ziputile.unzip();
				
				// The archive is deleted only when every step above has succeeded; after any
				// failure it stays on disk.
				deleteZipfile(filePath);
			} catch (Exception e) {
				try {
					if (zipfile != null) zipfile.close();
				} catch (IOException closing) {
				}
				// Any exception ends extraction and is reported as false. This includes the
				// RuntimeException from createDir and an entry rejected by resolveEntryFile.
				return false;
			}
			return true;
		}
		
		 protected void onProgressUpdate(String... progress) {
			 mProgressDialog.setProgress(Integer.parseInt(progress[0]));
         }

		@Override
		protected void onPostExecute(Boolean result) {
			CancelProgressDialog();
			if(ondownloadinglistener != null)
			{
				if(result)
				{
					ondownloadinglistener.onCompleteSuccessfuly();
				}
				else
				{
					ondownloadinglistener.onError("Unziping Error!");
				}
			}
		}

	}
	
	private void unzipEntry(ZipFile zipfile, ZipEntry entry,
			String outputDir) throws IOException {

		if (entry.isDirectory()) {
			// A directory entry only creates its folder; nothing is opened for it.
			createDir(resolveEntryFile(outputDir, entry.getName()));
			return;
		}

		File outputFile = resolveEntryFile(outputDir, entry.getName());
		// An entry can appear before, or without, an entry for its folder, so the parent folder is
		// created here when missing.
		if (!outputFile.getParentFile().exists()) {
			createDir(outputFile.getParentFile());
		}

		BufferedInputStream inputStream = new BufferedInputStream(
				zipfile.getInputStream(entry));
		BufferedOutputStream outputStream = new BufferedOutputStream(
				new FileOutputStream(outputFile));

		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

	private File resolveEntryFile(String outputDir, String entryName) throws IOException {
		// Both paths are made canonical so that "..", "." and links are resolved before the
		// comparison. For example, with base /data/x and entry "../y", the target is /data/y,
		// which fails the check and throws. Appending the separator stops a sibling such as
		// /data/xy from passing as inside /data/x.
		File base = new File(outputDir).getCanonicalFile();
		File target = new File(base, entryName).getCanonicalFile();
		if (!target.equals(base)
				&& !target.getPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException("Entry is outside of the target dir: " + entryName);
		}
		return target;
	}

	private void createDir(File dir) {
		// Unlike createdir, a failure here throws, which aborts the whole extraction through the
		// catch in UnzipTask.
		if (dir.exists() || dir.mkdirs()) { return; }
		throw new RuntimeException("Can not create dir " + dir);
	}
	
	private boolean isSdAvailable() {
		boolean isAvailable = false;
		String status = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so a read-only mount falls back to the cache folder.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			isAvailable = true;
		}
		return isAvailable;
	}
	
	private void createdir(String dirpath)
	{
		File filedir = new File(dirpath);
		if(!filedir.exists())
		{
			filedir.mkdirs();
		}
	}
	
	/**
	 * Provide the zip file path like /sdcard/abc/xyz/filename.xyz
	 */
	private void deleteZipfile(String zipfiledir)
	{
		File zipfile = new File(zipfiledir);
		if(zipfile.exists())
		{
			zipfile.delete();
		}
	}
	
	
	private void showProgressDialog(String msg,boolean isCancelEnable)
	{
		// A new dialog is built for each phase, so mProgressDialog always refers to the latest one
		// and CancelProgressDialog closes only that one.
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setMessage(msg);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Back presses and outside taps can't close the dialog. Only the Cancel button, offered
		// just for the download, ends it early.
		mProgressDialog.setCancelable(false);
		if(isCancelEnable)
		{
			mProgressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// cancel(true) interrupts the task, and the read loop checks isCancelled
					// before each block.
					downloadingTask.cancel(true);	
					dialog.cancel();
					dialog.dismiss();
				}
			});
		}
		mProgressDialog.show();
	}
	
	private void CancelProgressDialog()
	{
		if(mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.cancel();
			mProgressDialog.dismiss();
		}
	}
	
	/**
	 * This returns true only when the folder holds exactly totalFiles entries, subfolders
	 * included. A missing folder gives a null listing and returns false.
	 */
	public boolean isLanguageAudioPresent(int totalFiles,String languagename)
	{
		boolean isFound=false;
		String audioPath = storagePath+languagename+"/";
		// For example, a language named "New Lang" is looked up in the folder
		// .MultiLanguageDic/NewLang/ under the storage root.
		audioPath = audioPath.replaceAll(" ", "");
		File[] totalFileslist = new File(audioPath).listFiles();
		
		if(totalFileslist != null)
		{
			if(totalFileslist.length == totalFiles)
			{
				isFound = true;
			}
		}
		
		return isFound;
	}
	
}
