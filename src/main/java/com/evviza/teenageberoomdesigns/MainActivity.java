/*
 * Shows a swipeable gallery of 180 bundled room images and lets the user act on the page in view.
 * onCreate starts a short task that shows and then dismisses a progress dialog, wires a ViewPager
 * to an adapter over the drawable id array, and then attaches click handlers. Each image handler
 * reads the pager's current item and uses it as an index into that same array, so pager positions
 * and array indexes must stay aligned. Images can be set as the wallpaper or saved as JPEG files
 * to external storage, and two other buttons share or open the store listing through intents.
 */
package com.evviza.teenageberoomdesigns;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

public class MainActivity extends Activity implements Serializable{
	OutputStream outStream = null;
	/**
	 * Shared by all the click handlers; each handler writes it before reading it, so no state
	 * carries over from one click to the next.
	 */
	int newPosition ;   
	Button share,rating,slideLft,slideRgt,wallpic,savepic,startsound,stopsound;
	Bitmap bm;
	String filename;int currentpage;
	ViewPager myPager;
	/**
	 * Resource ids in display order: pager position n maps to imageArray[n], so index 0 is
	 * teenage_1 and index 179 is teenage_180.
	 */
	int imageArray[]={
			R.drawable.teenage_1,
			R.drawable.teenage_2,
			R.drawable.teenage_3,
			R.drawable.teenage_4,
			R.drawable.teenage_5,
			R.drawable.teenage_6,
			R.drawable.teenage_7,
			R.drawable.teenage_8, 
			R.drawable.teenage_9,
			R.drawable.teenage_10, 
			R.drawable.teenage_11,
			R.drawable.teenage_12,
			R.drawable.teenage_13,
			R.drawable.teenage_14,
			R.drawable.teenage_15,
			R.drawable.teenage_16, 
			R.drawable.teenage_17,
			R.drawable.teenage_18, 
			R.drawable.teenage_19,
			R.drawable.teenage_20,
			R.drawable.teenage_21,
			R.drawable.teenage_22,
			R.drawable.teenage_23,
			R.drawable.teenage_24, 
			R.drawable.teenage_25,
			R.drawable.teenage_26,
			R.drawable.teenage_27,
			R.drawable.teenage_28,
			R.drawable.teenage_29,
			R.drawable.teenage_30,
			R.drawable.teenage_31,
			R.drawable.teenage_32, 
			R.drawable.teenage_33,
			R.drawable.teenage_34,
			R.drawable.teenage_35,
			R.drawable.teenage_36,
			R.drawable.teenage_37,
			R.drawable.teenage_38,
			R.drawable.teenage_39,
			R.drawable.teenage_40, 
			R.drawable.teenage_41,
			R.drawable.teenage_42,
			R.drawable.teenage_43,
			R.drawable.teenage_44,
			R.drawable.teenage_45,
			R.drawable.teenage_46,
			R.drawable.teenage_47,
			R.drawable.teenage_48,             
			R.drawable.teenage_49,
			R.drawable.teenage_50, 
			R.drawable.teenage_51,
			R.drawable.teenage_52,
			R.drawable.teenage_53,
			R.drawable.teenage_54,
			R.drawable.teenage_55,
			R.drawable.teenage_56,
			R.drawable.teenage_57, 
			R.drawable.teenage_58,
			R.drawable.teenage_59,
			R.drawable.teenage_60,
			R.drawable.teenage_61,
			R.drawable.teenage_62,
			R.drawable.teenage_63,
			R.drawable.teenage_64, 
			R.drawable.teenage_65,
			R.drawable.teenage_66, 
			R.drawable.teenage_67,
			R.drawable.teenage_68,
			R.drawable.teenage_69,
			R.drawable.teenage_70,
			R.drawable.teenage_71, 
			R.drawable.teenage_72,
			R.drawable.teenage_73,
			R.drawable.teenage_74,
			R.drawable.teenage_75,
			R.drawable.teenage_76,
			R.drawable.teenage_77, 
			R.drawable.teenage_78,
			R.drawable.teenage_79,    
			R.drawable.teenage_80,
			R.drawable.teenage_81,
			R.drawable.teenage_82,
			R.drawable.teenage_83,
			R.drawable.teenage_84,
			R.drawable.teenage_85, 
			R.drawable.teenage_86,
			R.drawable.teenage_87,
			R.drawable.teenage_88,
			R.drawable.teenage_89,
			R.drawable.teenage_90,
			R.drawable.teenage_91, 
			R.drawable.teenage_92,
			R.drawable.teenage_93,
			R.drawable.teenage_94,
			R.drawable.teenage_95,
			R.drawable.teenage_96, 
			R.drawable.teenage_97, 
			R.drawable.teenage_98,
			R.drawable.teenage_99, 
			R.drawable.teenage_100,
			R.drawable.teenage_101,
			R.drawable.teenage_102,
			R.drawable.teenage_103,
			R.drawable.teenage_104,
			R.drawable.teenage_105,
			R.drawable.teenage_106,
			R.drawable.teenage_107,
			R.drawable.teenage_108,
			R.drawable.teenage_109,
			R.drawable.teenage_110,
			R.drawable.teenage_111,
			R.drawable.teenage_112,
			R.drawable.teenage_113,
			R.drawable.teenage_114,
			R.drawable.teenage_115,
			R.drawable.teenage_116,
			R.drawable.teenage_117,
			R.drawable.teenage_118,
			R.drawable.teenage_119,
			R.drawable.teenage_120,
			R.drawable.teenage_121,
			R.drawable.teenage_122,
			R.drawable.teenage_123,
			R.drawable.teenage_124,
			R.drawable.teenage_125,
			R.drawable.teenage_126,
			R.drawable.teenage_127,
			R.drawable.teenage_128,
			R.drawable.teenage_129,
			R.drawable.teenage_130, 
			R.drawable.teenage_131,
			R.drawable.teenage_132, 
			R.drawable.teenage_133,
			R.drawable.teenage_134,
			R.drawable.teenage_135,
			R.drawable.teenage_136,
			R.drawable.teenage_137, 
			R.drawable.teenage_138,
			R.drawable.teenage_139,
			R.drawable.teenage_140,
			R.drawable.teenage_141,
			R.drawable.teenage_142,
			R.drawable.teenage_143, 
			R.drawable.teenage_144, 
			R.drawable.teenage_145,     
			R.drawable.teenage_146, 
			R.drawable.teenage_147,
			R.drawable.teenage_148,
			R.drawable.teenage_149,
			R.drawable.teenage_150,
			R.drawable.teenage_151,
			R.drawable.teenage_152,
			R.drawable.teenage_153,
			R.drawable.teenage_154,
			R.drawable.teenage_155,
			R.drawable.teenage_156,
			R.drawable.teenage_157,
			R.drawable.teenage_158,
			R.drawable.teenage_159,
			R.drawable.teenage_160,
			R.drawable.teenage_161,
			R.drawable.teenage_162,
			R.drawable.teenage_163,
			R.drawable.teenage_164,
			R.drawable.teenage_165,
			R.drawable.teenage_166,
			R.drawable.teenage_167,
			R.drawable.teenage_168,
			R.drawable.teenage_169,
			R.drawable.teenage_170,
			R.drawable.teenage_171,
			R.drawable.teenage_172,
			R.drawable.teenage_173,
			R.drawable.teenage_174,
			R.drawable.teenage_175,
			R.drawable.teenage_176,
			R.drawable.teenage_177,
			R.drawable.teenage_178,
			R.drawable.teenage_179, 
			R.drawable.teenage_180
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		// execute runs onPreExecute synchronously on this thread, so the dialog appears before any
		// of the views below are set up.
		new AsyncTaskRunner().execute();
		myPager = findViewById(R.id.view_pager);
		// The adapter gets the same array, so its page count agrees with the indexes the handlers
		// use.
		ViewPagerAdapter adapter=new ViewPagerAdapter(MainActivity.this,imageArray);
	    myPager.setCurrentItem(0);
		myPager.setAdapter(adapter);
		myPager.setOnPageChangeListener(adapter);
		slideLft=findViewById(R.id.slideleft);
		// Alpha runs from 0 to 255, so 50 leaves the background about 20% opaque while the button
		// still receives taps.
		slideLft.getBackground().setAlpha(50);
		slideLft.setOnClickListener(new OnClickListener(){
	@Override
	public void onClick(View v) {
			// With 180 pages, going left from page 5 gives 4, and 4 < 179 keeps it. From page 0 it
			// gives -1, and ViewPager limits requests to 0..count-1, so the pager stays on the
			// first page.
			newPosition = myPager.getCurrentItem() - 1;	
			newPosition = ( newPosition < ( (myPager.getAdapter().getCount() - 1) ) )? newPosition : newPosition - 1 ;
		    myPager.setCurrentItem(newPosition);
		}
	});
		slideRgt=findViewById(R.id.slideright);
		slideRgt.getBackground().setAlpha(50);
		slideRgt.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
					// With 180 pages, going right from page 179 gives 180, and 180 < 181 keeps it.
					// ViewPager clamps that to 179, so the last page stays in view.
					newPosition = myPager.getCurrentItem() + 1;	
					newPosition = ( newPosition < ( (myPager.getAdapter().getCount() + 1) ) )? newPosition : newPosition - 1 ;
				    myPager.setCurrentItem(newPosition);
				}	
		});
		wallpic=findViewById(R.id.wallpic);
		wallpic.getBackground().setAlpha(50);
		wallpic.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				
			    
				 try {
					 
					// Reading the item at click time makes the wallpaper match whichever page is
					// shown, even after swipes.
					newPosition = myPager.getCurrentItem();
					WallpaperManager m = WallpaperManager.getInstance(MainActivity.this);
				 
					// setResource takes the raw drawable id and decodes and applies the image
					// itself. It runs here on the UI thread and throws IOException if it fails.
					m.setResource(imageArray[newPosition]);
					// The toast follows setResource, so a failure shows only the error toast.
					Toast.makeText(MainActivity.this, "Wallpaper Changed", Toast.LENGTH_SHORT).show();
						
					} 
				catch (FileNotFoundException e) {
					// FileNotFoundException is a subclass of IOException, so this clause catches
					// it first. Both clauses print the trace and show the exception text in a
					// toast.
					e.printStackTrace();
					Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
				} 
				catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
				} 

			}
			
		});
		
		savepic=findViewById(R.id.savepic);
		savepic.getBackground().setAlpha(50);
		savepic.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View view) {
						try {
							newPosition = myPager.getCurrentItem();
							// The whole drawable is decoded into memory before it is written out.
							Bitmap bm= BitmapFactory.decodeResource(getResources(), imageArray[newPosition]);
							// The name is the integer resource id plus ".jpg", so saving the same
							// page again reuses the name, and the FileOutputStream below replaces
							// the earlier file.
							filename = imageArray[newPosition]+ ".jpg";
					File folder = new File(Environment.getExternalStorageDirectory().toString() + "/Teenagers Room Styles");
					// mkdirs returns false when the folder already exists, and that result is not
					// checked. If the folder cannot be made, the FileOutputStream throws
					// FileNotFoundException, which the clause below catches.
					folder.mkdirs();
					File file = new File(folder, filename);
					OutputStream outStream = new FileOutputStream(file);
					// JPEG at quality 70 on a scale of 0 to 100 trades some detail for a smaller
					// file; any alpha in the drawable is lost in this format.
					// compress answers false when a write fails (storage full, say), so that is
					// reported as an error rather than as a saved image; the stream is closed
					// either way.
					try {
					if (!bm.compress(Bitmap.CompressFormat.JPEG, 70, outStream))
						throw new IOException("The image could not be written to " + file);
					outStream.flush();
					} finally {
					outStream.close();
					}
					// Reached only after compress has succeeded and the stream has closed without
					// error.
					Toast.makeText(MainActivity.this, "Image Saved", Toast.LENGTH_SHORT).show();
						} 
						catch (FileNotFoundException e) {
							e.printStackTrace();
							Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
						}
						catch (IOException e) {
							e.printStackTrace();
							Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
						}
					}		 
		});

		share=findViewById(R.id.share);
		share.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				// Only a link is sent, so plain text is enough. The chooser lets the user pick the
				// target app each time.
				sharingIntent.setType("text/plain");
				String shareBody = "https://play.google.com/store/apps/details?id=com.evviza.teenageberoomdesigns";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Teens Room Styles");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			
				
			}
			
		});
		rating=findViewById(R.id.rating);
		rating.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				String storeUrl = "https://play.google.com/store/apps/details?id=com.evviza.teenageberoomdesigns";
				// ACTION_VIEW on an https link opens whichever app handles it, such as the store
				// app or a browser. If none does, startActivity throws ActivityNotFoundException,
				// which is not caught here.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri .parse(storeUrl));
				startActivity(intent);
			}
			
		});
	
	}
	/**
	 * onPause, onStart and onBackPressed only call super, so their behavior is the platform
	 * default.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	    @Override
		protected void onStart() {
			super.onStart();
		}

		@Override
		public void onBackPressed() {
			super.onBackPressed();
		}	
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main, menu);
			// Returning true makes the inflated menu displayed.
			return true;
		}
		/**
		 * Shows a progress dialog around an empty background step. AsyncTask calls onPreExecute
		 * before doInBackground and onPostExecute after it, both on the UI thread, so
		 * progressDialog is set before dismiss uses it.
		 */
		private class AsyncTaskRunner extends AsyncTask<String, String, String> {
			ProgressDialog progressDialog;
	        private String resp;
			@Override
			protected String doInBackground(String... params) {
				// Returns at once without doing any work, so the dialog closes as soon as the UI
				// thread handles the result.
				return null;
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				progressDialog.dismiss();
				}
			@Override
			protected void onPreExecute() {
				// The final true makes the dialog indeterminate: it shows a spinner with no
				// percentage.
				progressDialog = ProgressDialog.show(MainActivity.this,
						"Retrieving data...",
						"Please Wait...", true);
			}
			@Override
			protected void onProgressUpdate(String... text) {
				             
			}
		}
	}
