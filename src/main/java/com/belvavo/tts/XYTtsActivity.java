/*
 * Main screen with three rows: install or uninstall, open settings, and speak. What each row does
 * depends on whether the /sdcard/easytts directory exists. onCreate picks a speech engine by API
 * level: the platform TextToSpeech from FROYO on, otherwise the local TTS class, and sayText,
 * showSetting and setSampleText repeat that same check. Row labels and enabled state are set by
 * posting MESSAGE_REFRESH_LIST to mHandler. That happens on resume, after the installer returns,
 * and when the platform engine finishes initializing. On resume the sample text is reloaded if the
 * default language has changed.
 */
package com.belvavo.tts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;
import android.widget.TwoLineListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XYTtsActivity extends Activity 
	implements TextToSpeech.OnInitListener
{ 
	private static final String TAG = "TextToSpeechDemo";
	private static final boolean LOG_DEBUG = false;
	private static final int FLAG_INSTALL = 1;
	private static final int FLAG_UNINSTALL = 2;
	/**
	 * Row positions in the list; they must match the order in which setList adds the rows, e.g.
	 * position 0 is the install row.
	 */
	private static final int ITEM_INSTALL = 0;
	private static final int ITEM_SETTING = 1;
	private static final int ITEM_SPEAK = 2;
	/**
	 * Map keys that bind each row's title and description to text1 and text2 of the two-line
	 * layout.
	 */
	private static final String COLUMN1 = "column1";
	private static final String COLUMN2 = "column2";
	private static final int MENU_HELP = 2;
	private static final int MENU_ABOUT = 3;
	private static final int MENU_EXIT = 4;
	private static final int MESSAGE_REFRESH_LIST = 1;
	
	/**
	 * Only one of mTts and mLocalTts is created, chosen by API level in onCreate; the other stays
	 * null.
	 */
	private TextToSpeech mTts = null;
	private TTS mLocalTts = null;
	/**
	 * Default language the sample text was last loaded for; it stays empty until setSampleText
	 * sees a non-null language, and while it is empty the speak row only shows a tip.
	 */
	private String mLanguage = "";
	
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id){
			switch(position){
			case ITEM_INSTALL:
				Intent intent = new Intent(XYTtsActivity.this,InstallerActivity.class);
				// Without the directory the installer starts in install mode, otherwise in
				// uninstall mode; onActivityResult treats both request codes alike and just
				// refreshes the list.
				if(!alreadyInstall()){
					intent.putExtra("type", "install");
					startActivityForResult(intent,FLAG_INSTALL);
				}
				else{
					intent.putExtra("type", "uninstall");
					startActivityForResult(intent,FLAG_UNINSTALL);
				}
				break;
			case ITEM_SETTING:
				if(alreadyInstall()){
					showSetting();
				}
				else{
					showToast(R.string.tip_install);
				}
				break;
			case ITEM_SPEAK:
				if(alreadyInstall()){
					if(mLanguage.equals("")){
						showToast(R.string.tip_setting);
					}
					else{
						EditText edit = (EditText)findViewById(R.id.EditText01);
						// valueOf turns the Editable into a String; an empty field is still passed
						// on to sayText.
						sayText(String.valueOf(edit.getText()));
					}
				}
				else{
					showToast(R.string.tip_install);
				}
				break;
			}
		}
	};
	
	 private Handler mHandler = new Handler()
     {
         @Override
         public void handleMessage(Message msg)
         {

             // Rows are fetched by child index, which equals list position only while the first
             // row is the first visible child; rows not yet laid out come back null and are
             // skipped.
             ListView lv = (ListView)findViewById(android.R.id.list);
             TwoLineListItem tlli;

             switch (msg.what)
             {
	             // When installed, the first row offers uninstall and the other two are enabled;
	             // otherwise it offers install and they are disabled. Clicks still reach the
	             // listener, which rechecks installation.
	             case MESSAGE_REFRESH_LIST:
	                 if(alreadyInstall()){
	                 	tlli = (TwoLineListItem)lv.getChildAt(ITEM_INSTALL);
	                 	if (tlli != null){
	                 		tlli.getText1().setText(getString(R.string.do_uninstall));
	                 		tlli.getText2().setText(getString(R.string.desc_uninstall));
	                 	}
	                 	tlli = (TwoLineListItem)lv.getChildAt(ITEM_SETTING);
	                 	if (tlli != null){
	                 		tlli.getText1().setEnabled(true);
	                 		tlli.getText2().setEnabled(true);
	                 	}
	                 	tlli = (TwoLineListItem)lv.getChildAt(ITEM_SPEAK);
	                 	if (tlli != null){
	                 		tlli.getText1().setEnabled(true);
	                 		tlli.getText2().setEnabled(true);
	                 	}
	                 }
	                 else{
	                	 tlli = (TwoLineListItem)lv.getChildAt(ITEM_INSTALL);
	                	 if (tlli != null){
	                		 tlli.getText1().setText(getString(R.string.do_install));
	                		 tlli.getText2().setText(getString(R.string.desc_install));
	                	 }
	                	 tlli = (TwoLineListItem)lv.getChildAt(ITEM_SETTING);
	                	 if (tlli != null){
	                		 tlli.getText1().setEnabled(false);
	                		 tlli.getText2().setEnabled(false);
	                	 }
	                	 tlli = (TwoLineListItem)lv.getChildAt(ITEM_SPEAK);
	                	 if (tlli != null){
	                		 tlli.getText1().setEnabled(false);
	                		 tlli.getText2().setEnabled(false);
	                	 }
	                 }
	                 break;
	
             }
         }
     };

     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // Build.VERSION.SDK is a string, so it is parsed before comparing with FROYO (API 8).
         if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.FROYO) 
         {
 	        // Passing this as the listener makes onInit run once the platform engine is ready.
 	        mTts = new TextToSpeech(this, this);
         }
         else{
        	 mLocalTts = new TTS(this, null);
         }

         setContentView(R.layout.main);
         // Set title
         setTitle(getString(R.string.realname));
         // Register ListView.OnItemClickListener
         setList();
         Toast.makeText(this, R.string.tip_help, Toast.LENGTH_LONG).show();
     }

     @Override
     public void onResume() {
         super.onResume();
         // Delayed by 100 ms so the list has time to lay out its rows before the refresh reads
         // them by child index.
         mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_REFRESH_LIST), 100);
 		setSampleText();
     }

     /**
      * Call Setting panel.
      */
     private void showSetting(){
     	
     	if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.FROYO) 
        {
         Intent intent = new Intent(Intent.ACTION_MAIN, null);
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
         // Opens the system text-to-speech settings screen by its component name, in a new task.
         intent.setClassName("com.android.settings", "com.android.settings.TextToSpeechSettings");
         startActivity(intent);
        }
     	else{
     		// Below FROYO the app's own settings activity is used instead.
     		Intent intent = new Intent(this,TextToSpeechSettings.class);
     		startActivity(intent);
     	}
     }
     
     /**
      * Show a popup window, which includes string from resource file. 
      * @param id resource file id.
      */
     protected void showToast(int id){
     	Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
     }
     
     /**
      * Register OnItemClickListener.
    */
    void setList(){
    	// The first row starts with the uninstall labels; the refresh message swaps in the install
    	// labels when the directory is missing.
    	ListView lv = (ListView)findViewById(android.R.id.list);
    	lv.setOnItemClickListener(mOnItemClickListener);
    	
		// Setting title & description of each list item.
		List<Map<String, String>> display = new ArrayList<Map<String, String>>();
		Map<String, String> item;
		
		item = new HashMap<String, String>();
		item.put(COLUMN1, getString(R.string.do_uninstall));
		item.put(COLUMN2, getString(R.string.desc_uninstall));
		display.add(item);
		item = new HashMap<String, String>();
		item.put(COLUMN1, getString(R.string.do_setting));
		item.put(COLUMN2, getString(R.string.desc_setting));
		display.add(item);
		item = new HashMap<String, String>();
		item.put(COLUMN1, getString(R.string.do_speak));
		item.put(COLUMN2, getString(R.string.desc_speak));
		display.add(item);

		String[] data = new String[2];
		data[0] = COLUMN1;
		data[1] = COLUMN2;
		
		// SimpleAdapter copies COLUMN1 into text1 and COLUMN2 into text2 of each
		// simple_list_item_2 row.
		SimpleAdapter adapter = new SimpleAdapter(
				this,
				display,
				android.R.layout.simple_list_item_2,
				data,
				new int[] { android.R.id.text1, android.R.id.text2 });
		lv.setAdapter(adapter);
    }
    
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data){
    	switch(requestCode){
    	case FLAG_INSTALL:
    	case FLAG_UNINSTALL:
    	    // Refreshes whatever the resultCode, so a cancelled install or uninstall also redraws
    	    // the list.
    	    mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_REFRESH_LIST));
    		break;
    	}
    }
    
    @Override
	public void onDestroy(){
		// Speech is stopped before shutdown, and the fields are nulled so no later call reaches a
		// shut-down engine.
		if(mTts!=null){
			mTts.stop();
			mTts.shutdown();
			mTts = null;
		}
		if(mLocalTts!=null){
			mLocalTts.stop();
			mLocalTts.shutdown();
			mLocalTts = null;
		}
		super.onDestroy();
	}

	@Override
	public  void onInit(int status) {
		// A failed init sends no refresh; onResume still posts its own delayed refresh.
		if (status == TextToSpeech.SUCCESS) {
			mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_REFRESH_LIST));
		}
	}
	
	/**
	 * Installation is judged only by whether /sdcard/easytts exists as a directory; a plain file
	 * at that path counts as not installed.
	 */
	private boolean alreadyInstall(){
		boolean install = false;
		File ets = new File("/sdcard/easytts");
		if(ets.exists()&&ets.isDirectory()){
			install = true;
	    }else{
	    	install = false;
	    }
		return install;
	}
	
	private void sayText(String text){
		// Same API-level check as onCreate, so the engine used is the one that was created;
		// QUEUE_FLUSH drops any speech already queued or playing.
		if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.FROYO)
			mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null); 
		else
			mLocalTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		// The menu is cleared and rebuilt each time it is shown, so items are never added twice.
		menu.clear();
		menu.add(0, MENU_HELP, 0, getString(R.string.menu_help)).setIcon(R.drawable.ic_menu_help);
		menu.add(0, MENU_ABOUT, 0, getString(R.string.menu_about)).setIcon(R.drawable.ic_menu_about);
		menu.add(0, MENU_EXIT, 0, getString(R.string.menu_exit)).setIcon(R.drawable.ic_menu_exit);
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		super.onOptionsItemSelected(item);
		
		switch(item.getItemId()){
		case MENU_HELP:
			showHelp();
			break;
		case MENU_ABOUT:
			showAbout();
			break;
		case MENU_EXIT:
			finish();
			break;
		}
		
		// Returns false even after an item has been handled.
		return false;
	}
	
	private void showHelp(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.menu_help);
		LayoutInflater factory = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // The help layout is inflated without a parent and used as the dialog body; the OK button
        // has no listener and only dismisses.
        LinearLayout ll = (LinearLayout)factory.inflate(R.layout.help, null);
		dialog.setView(ll);
		dialog.setNegativeButton(android.R.string.ok, null);
		dialog.show();
	}
	
	private void showAbout(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.menu_about);
		LayoutInflater factory = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
	    // Same pattern as showHelp, using the about layout.
	    LinearLayout ll = (LinearLayout)factory.inflate(R.layout.about, null);
		dialog.setView(ll);
		dialog.setNegativeButton(android.R.string.ok, null);
		dialog.show();
	}

	private void setSampleText(){
		String lang = "";
		// From FROYO the language comes from the system secure setting; below it, from the app's
		// default shared preferences under the same key name.
		if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.FROYO) 
		{
			lang = Settings.Secure.getString(getContentResolver(), Settings.Secure.TTS_DEFAULT_LANG);
		}
		else
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			lang = prefs.getString(Settings.Secure.TTS_DEFAULT_LANG, "");
		}
		// A null language leaves the text unchanged. A three-letter code is looked up by its
		// two-letter code.
		if(lang!=null && !lang.equals(mLanguage)){
			// Example: if lang is "eng" and mLanguage is empty, the sample for its code fills the
			// box and mLanguage becomes "eng"; a later resume with the same language skips this
			// and keeps what the user typed.
			String code = GetSampleText.getLanguageCode(lang);
			String sample = GetSampleText.getSampleString(this, code);
			EditText edit = (EditText)findViewById(R.id.EditText01);
			edit.setText(sample);
			mLanguage = lang;
		}
	}
}
