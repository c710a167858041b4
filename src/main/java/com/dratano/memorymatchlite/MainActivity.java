/*
 * Runs a matching game in which one image is shown and the player taps which of four choice images
 * matches it. initializeApplication scans numbered drawables into myImagesArray and loads sounds,
 * then displayImages deals a round, records it in previousImagesIdArrayList and paints the views.
 * Taps go through imageSelected to showMessage, which scores them against currentImageDisplayed
 * and correctImagePosition. On a win or after too many misses, showMessage sets nextRoundScheduled
 * and posts the next displayImages. showPrevious steps back through recorded rounds, and settings
 * copied from shared preferences into static ApplicationConstants fields steer sound, vibration
 * and hints each round.
 */
package com.dratano.memorymatchlite;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MainActivity extends Activity{

    public static final int IMAGE_ARRAY_SIZE = 10; 
    private ArrayList<Integer> imagesIdArrayList;
    private List<ImageDetailsVO> myImagesArrayList;
    ImageDetailsVO[] myImagesArray;
    
    ImageDetailsVO[] imageDisplayedArray;
    private List<ImageDetailsVO> imagesDisplayedList;
    
    ImageView imageDisplayedView;
    ImageView imagePosition1View;
    ImageView imagePosition2View;
    ImageView imagePosition3View;
    ImageView imagePosition4View;
    private Button buttonPrevious1;
    private Button buttonPrevious2;
    
    ImageView mainImageView;
    MediaPlayer mPlayer;
    
    final Context context = this;
     
    private String[] successMessages;
    private String[] consecutiveSuccessMessages;
    View customToastLayout;

    private int successSound0;

    private int successSound1;

    private int successSound2;
    
    private int successSound3;
    
    private int successSound4;
    
    private int successSound5;
    
    private int failureSound;
    
    private final String TAG = "MatchMainActivity";
    /**
     * Misses counted toward the hint threshold. totalWrongTries counts every miss in the round and
     * ends the round once it reaches MAX_WRONG_TRIES_ALLOWED.
     */
    private int numberOfWrongTries =0;
    private int totalWrongTries = 0;
    private int numberOfImages;
    
	/**
	 * Milliseconds between a round ending and displayImages dealing the next one.
	 */
	int DELAY=2000;
	private int correctImageId = -1;
	/**
	 * Index 0..3 of the matching choice in imagesDisplayedList, so the hint knows which view to
	 * pulse; -1 until the first round is dealt.
	 */
	private int correctImagePosition = -1;

	SoundPool successSoundPool;
	SoundPool failureSoundPool;
	
	private int consecutiveSuccessCount = 0;
	/**
	 * Set when a round has ended and the next deal is posted; displayImages clears it, so
	 * showMessage ignores taps made in between.
	 */
	private boolean nextRoundScheduled = false;
	int messageId =0;
	
	AdView mAdView;
	private ActionBar actionBar;
	private int numberOfBacKButtonTries = 0;
	private int numberOfBacKButtonTriesHelp = 0;
	
	/**
	 * One snapshot per dealt round, oldest first; showPrevious removes the newest to go back one
	 * round.
	 */
	private ArrayList<PreviousImageVO> previousImagesIdArrayList = new ArrayList<PreviousImageVO>();
	private int LENGTH_MEDIUM = 3000;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        // Deals the first round and loads the sounds before any tap can reach showMessage.
        initializeApplication();

        mAdView = (AdView) findViewById(R.id.ad1);
        AdRequest adRequest = new AdRequest();
        adRequest.setTesting(true);
        mAdView.loadAd(adRequest);
        
        actionBar = getActionBar();
        actionBar.hide();

        DratanoFirstTimeScreen firstTimeScreen = new DratanoFirstTimeScreen(this);

        firstTimeScreen.show();

        DratanoEula eula = new DratanoEula(this);

        eula.show(); 
        
        LayoutInflater inflater = getLayoutInflater();
        // Inflated once and reused as the view of every toast; showMessage and onBackPressed only
        // change its text before each show.
        customToastLayout = inflater.inflate(R.layout.custom_toast_view, (ViewGroup)findViewById(R.id.toast_layout_root));
 
        mainImageView = (ImageView) findViewById(R.id.imageDisplayed1);
        buttonPrevious1 = (Button)findViewById(R.id.buttonPrevious1);
        buttonPrevious2 = (Button)findViewById(R.id.buttonPrevious2);
    }
    /**
     * Probes IMAGE_NAME_PREFIX followed by 0, 1, 2 and so on until getIdentifier returns 0, so
     * images must be numbered without gaps. If names 0 to 11 exist but 7 is missing, only 0 to 6
     * are found, seven images. numberOfImages is set from the result and sizes myImagesArray.
     */
    private void getImagesIdentifiers(){
    	int imgnum = 0;
    	int resid;
    	imagesIdArrayList = new ArrayList<Integer>();
        do{
            resid = getResources().getIdentifier(ApplicationConstants.IMAGE_NAME_PREFIX+imgnum, ApplicationConstants.RESOURCE_TYPE, ApplicationConstants.PACKAGE_NAME);
            if(resid != 0){
            	imagesIdArrayList.add(resid);
        		Log.d(TAG, "imageResId:img_"+imgnum+":"+resid);
            }
            imgnum++;
        } while(resid != 0);
    	numberOfImages = imagesIdArrayList.size();

    }
    private void initializeApplication(){
    	
    	getImagesIdentifiers();
    	successMessages = getResources().getStringArray(R.array.successMessages);
    	consecutiveSuccessMessages = getResources().getStringArray(R.array.consecutiveSuccessMessages);
        // Index i matches the number in the resource name, because getImagesIdentifiers adds ids
        // in numeric order.
        myImagesArray = new ImageDetailsVO[numberOfImages];
    	for(int i=0; i< numberOfImages; i ++){
    		ImageDetailsVO tempImageDetails = new ImageDetailsVO(imagesIdArrayList.get(i), ApplicationConstants.IMAGE_NAME_PREFIX+i,imagesIdArrayList.get(i), "R.drawable.img_" + i);
    		myImagesArray[i]= tempImageDetails;
    	}
    	displayImages(ApplicationConstants.MODE_CURRENT);
    	// Separate pools for success and failure sounds, each allowing up to four streams at once.
    	successSoundPool=new SoundPool(4,AudioManager.STREAM_MUSIC,0);
    	failureSoundPool=new SoundPool(4,AudioManager.STREAM_MUSIC,0);
    	failureSound = failureSoundPool.load(context,R.raw.button_3,1);
		// showMessage does not read these fields; it plays a raw ID from 1 to 4 in
		// successSoundPool, which holds the four sounds loaded here.
		successSound1 = successSoundPool.load(context,R.raw.success_1,1);
		successSound2 = successSoundPool.load(context,R.raw.success_2,2);
		successSound3 = successSoundPool.load(context,R.raw.success_3,3);
    	successSound4 = successSoundPool.load(context,R.raw.success_4,4);
    	Log.d(TAG, "#%%%%%% successSoundInt:"+successSound1+":"+successSound2+":"+successSound3+":"+successSound4+":");
    	
    }
    /**
     * Resets per-round state and rereads preferences, then either deals a new round (MODE_CURRENT)
     * or redraws the newest snapshot (MODE_PREVIOUS). Each call, including the ones posted from
     * showMessage, hides the action bar again, which undoes onBackPressed showing it.
     */
    private void displayImages(int mode){
        actionBar = getActionBar();
        actionBar.hide();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    	numberOfWrongTries =0;
    	nextRoundScheduled = false;
    	setPreferencesDefaults();
    	totalWrongTries =0;
    	// With the default hint threshold of 3 read by setPreferencesDefaults, a round allows 5
    	// misses in total.
    	ApplicationConstants.MAX_WRONG_TRIES_ALLOWED =  ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT+2;
        myImagesArrayList = null;
        imagesDisplayedList = null;
        myImagesArrayList = new ArrayList<ImageDetailsVO>();
        // Arrays.asList is backed by myImagesArray, so the shuffle below reorders that array in
        // place. At least NUMBER_OF_CHOICES images are needed, or get(i) below throws.
        myImagesArrayList = Arrays.asList(myImagesArray);
        imageDisplayedView = (ImageView) findViewById(R.id.imageDisplayed1);
        imagePosition1View = (ImageView) findViewById(R.id.imagePosition1);
        imagePosition2View = (ImageView) findViewById(R.id.imagePosition2);
        imagePosition3View = (ImageView) findViewById(R.id.imagePosition3);
        imagePosition4View = (ImageView) findViewById(R.id.imagePosition4);
        imagesDisplayedList = new ArrayList<ImageDetailsVO>( ApplicationConstants.NUMBER_OF_CHOICES);
    	buttonPrevious1 = (Button)findViewById(R.id.buttonPrevious1);
    	buttonPrevious2 = (Button)findViewById(R.id.buttonPrevious2);
    	if(ApplicationConstants.MODE_CURRENT == mode){
	        
	        Collections.shuffle(myImagesArrayList);
	        
	    	PreviousImageVO previousImageVO = new PreviousImageVO();
	    	int i;
	    	// The first NUMBER_OF_CHOICES shuffled images become the choices, and the first of
	    	// them is the target.
	    	for(i=0; i< ApplicationConstants.NUMBER_OF_CHOICES; i++){
	            imagesDisplayedList.add(myImagesArrayList.get(i));
	        }
	        
	        currentImageDisplayed = imagesDisplayedList.get(0);
	        previousImageVO.setResourceIdMainImage(currentImageDisplayed.getImageId());
	        
	        // Shuffling again moves the target to a random slot. Example: choices [A, B, C, D]
	        // with target A shuffle to [C, A, D, B]; the loop then sets correctImagePosition to 1
	        // and stores C, A, D, B in the snapshot.
	        Collections.shuffle(imagesDisplayedList);
	        
	        for (i = 0; i < ApplicationConstants.NUMBER_OF_CHOICES; i++) {
	        	if (currentImageDisplayed.getImageId() == imagesDisplayedList.get(i).getImageId()) {
	                correctImagePosition = i;
	            }
	        	previousImageVO.setImageResourceIdArray(i, imagesDisplayedList.get(i).getImageId());
	        }
	        // Recorded before any tap is scored, so the newest snapshot is the round now on
	        // screen.
	        previousImagesIdArrayList.add(previousImageVO);
	        imageDisplayedView.setImageResource(currentImageDisplayed.getImageUrl());

	        
	        // Only four choice views exist, so slots 0 to 3 are painted.
	        imagePosition1View.setImageResource(imagesDisplayedList.get(0).getImageUrl());
	        imagePosition2View.setImageResource(imagesDisplayedList.get(1).getImageUrl());
	        imagePosition3View.setImageResource(imagesDisplayedList.get(2).getImageUrl());
	        imagePosition4View.setImageResource(imagesDisplayedList.get(3).getImageUrl());

	        showHidePreviousButton();
    	}
    	else if(ApplicationConstants.MODE_PREVIOUS == mode){
    		// Reads the newest snapshot, because showPrevious has already removed the round being
    		// left. An empty history falls back to a new PreviousImageVO.
    		int newSize = previousImagesIdArrayList.size();
    		PreviousImageVO tempPreviousImageVO = new PreviousImageVO();
    		if(newSize>0){
    			tempPreviousImageVO = previousImagesIdArrayList.get(newSize-1);
    		}
    		imageDisplayedView.setImageResource(tempPreviousImageVO.getResourceIdMainImage());
	        imagePosition1View.setImageResource(tempPreviousImageVO.getImageResourceId(0));
	        imagePosition2View.setImageResource(tempPreviousImageVO.getImageResourceId(1));
	        imagePosition3View.setImageResource(tempPreviousImageVO.getImageResourceId(2));
	        imagePosition4View.setImageResource(tempPreviousImageVO.getImageResourceId(3));
	        for(int i=0; i<ApplicationConstants.NUMBER_OF_CHOICES; i++){
        		// Rebuilds imagesDisplayedList from the stored ids so that showMessage can score
        		// taps on the redrawn round.
        		imagesDisplayedList.add(new ImageDetailsVO(tempPreviousImageVO.getImageResourceId(i)));
        		// keep the hint pointing at the restored image
        		if(tempPreviousImageVO.getImageResourceId(i) == tempPreviousImageVO.getResourceIdMainImage()){
        			correctImagePosition = i;
        		}
        	}
        	// The target is rebuilt from the snapshot too, so showMessage compares taps against
        	// the redrawn round.
        	currentImageDisplayed = new ImageDetailsVO(tempPreviousImageVO.getResourceIdMainImage());
        	showHidePreviousButton();
    	}
    	
        // The guard skips building these strings when debug logging is off.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Main image:" + currentImageDisplayed.getImageId());
            Log.d(TAG, "imagePosition1Id:" + imagesDisplayedList.get(0).getImageId());
            Log.d(TAG, "imagePosition2Id:" + imagesDisplayedList.get(1).getImageId());
            Log.d(TAG, "imagePosition3Id:" + imagesDisplayedList.get(2).getImageId());
            Log.d(TAG, "imagePosition4Id:" + imagesDisplayedList.get(3).getImageId());
        }
        
    }
    
    /**
     * Hides both back buttons while the history holds fewer than two snapshots, since its only
     * entry is the round on screen. The null checks let layouts that lack these buttons pass.
     */
    private void showHidePreviousButton(){
        buttonPrevious1 = (Button)findViewById(R.id.buttonPrevious1);
        buttonPrevious2 = (Button)findViewById(R.id.buttonPrevious2);
        if(previousImagesIdArrayList.size()<2){
        	if(buttonPrevious1 != null){
        		buttonPrevious1.setVisibility(View.INVISIBLE);
        	}
        	if(buttonPrevious2 != null){
        		buttonPrevious2.setVisibility(View.INVISIBLE);
        	}
        }
        else{
        	if(buttonPrevious1 != null){
        		buttonPrevious1.setVisibility(View.VISIBLE);
        	}
        	if(buttonPrevious2 != null){
        		buttonPrevious2.setVisibility(View.VISIBLE);
        	}
        }
    }
    
    /**
     * Scores a tap at imagePosition (0..3) by comparing image ids with currentImageDisplayed. A
     * match shows a success toast and schedules the next round. A miss shakes the tapped view, may
     * pulse the correct one as a hint, and ends the round once totalWrongTries reaches the limit.
     */
    private void showMessage(int imagePosition, ImageView imageViewTemp){
    	// Once the round has ended, taps wait for the next round instead of being scored.
    	if(nextRoundScheduled){
    		return;
    	}
    	Log.d("MyMainActivity","User chose:"+imagePosition + ":"+ imagesDisplayedList.get(imagePosition).getImageId());
        int tempMainImageId = currentImageDisplayed.getImageId();
        ImageDetailsVO tempImageDetails = imagesDisplayedList.get(imagePosition);
        int tempSelectedImageId = tempImageDetails.getImageId();
        if(tempMainImageId == tempSelectedImageId) { //means user scored correctly
            // Three or more matches in a row switch to the consecutive-success messages; any miss
            // resets the streak to 0.
            consecutiveSuccessCount++;
        	// nextInt((length - 1) + 1) is nextInt(length), giving an index from 0 to length - 1
        	// into the array picked below; an empty array makes nextInt throw.
        	messageId = new Random().nextInt((consecutiveSuccessCount >= 3 ? 
        			(consecutiveSuccessMessages.length-1) : (successMessages.length-1)) +1);
        	String successMessageStr =(consecutiveSuccessCount >= 3 ? 
        			consecutiveSuccessMessages[messageId] : successMessages[messageId]);
        	if(ApplicationConstants.playSound){
	        	Random r = new Random();
				int Low = 1;
				// nextInt(4) gives 0..3, so the ID is 1..4 and goes straight to successSoundPool.
				int successSoundInt = r.nextInt(4) + Low;
				Log.d(TAG, "#%%%%%% successSoundInt:"+successSoundInt);
				successSoundPool.play(successSoundInt,1,1, 0, 0, 1);
        	}
			if(ApplicationConstants.vibrate){
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        		// A match vibrates for 1000 ms, while a miss vibrates for 200 ms.
        		v.vibrate(1000);
			}
	        TextView text = (TextView) customToastLayout.findViewById(R.id.customToastText);
	        text.setText(successMessageStr);
 
	        Toast toast = new Toast(MainActivity.this);
	        toast.setGravity(Gravity.CENTER, 0, 0);
	        toast.setDuration(Toast.LENGTH_SHORT);
	        toast.setView(customToastLayout);
	        toast.show();
	        numberOfWrongTries =0;
	        totalWrongTries =0;

            // Waits DELAY ms (2 s) before the next round so the toast and the sound can finish.
            nextRoundScheduled = true;
            // The Handler is created on the UI thread, so the posted displayImages runs there as
            // well.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                	
                	displayImages(ApplicationConstants.MODE_CURRENT);

                }
            }, DELAY);
        }
        else{
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        	numberOfWrongTries++;
        	totalWrongTries++;
        	consecutiveSuccessCount =0;
			if(ApplicationConstants.playSound){
	        	failureSoundPool.play(failureSound, 1,1, 0, 0, 1);
        	}
			if(ApplicationConstants.vibrate){
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	        	v.vibrate(200);
        	}
            // Shakes the tapped view; a position outside 0..3 skips the shake.
            if(imagePosition == 0){
            	animShake(imagePosition1View);

        	}
        	
        	else if(imagePosition == 1){
        		animShake(imagePosition2View);

        	}
        	else if(imagePosition == 2){
            	animShake(imagePosition3View);
        	}
        	else if(imagePosition == 3){
            	animShake(imagePosition4View);
        	}
        	
        	
        	Log.d("","ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT:"+ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT);
        	// numberOfWrongTries is not reset after a hint, so each later miss repeats it. Example
        	// with threshold 3 and limit 5: misses 3, 4 and 5 pulse the correct view, and miss 5
        	// also ends the round.
        	if(numberOfWrongTries >= ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT ){

                if(correctImagePosition == 0){
                	anim_scale(imagePosition1View);

            	}
            	
            	else if(correctImagePosition == 1){
            		anim_scale(imagePosition2View);

            	}
            	else if(correctImagePosition == 2){
                	anim_scale(imagePosition3View);
            	}
            	else if(correctImagePosition == 3){
                	anim_scale(imagePosition4View);
            	}
        	}
        	
        	Log.d("","numberOfWrongTries:"+numberOfWrongTries);

        	// numberOfWrongTries is cleared here; totalWrongTries is cleared when displayImages runs.
        	if(totalWrongTries >= ApplicationConstants.MAX_WRONG_TRIES_ALLOWED){
    	        numberOfWrongTries =0;
    	        TextView text = (TextView) customToastLayout.findViewById(R.id.customToastText);
    	        text.setText(ApplicationConstants.TRY_ANOTHER_ONE_STR);
     
    	        Toast toast = new Toast(MainActivity.this);
    	        toast.setGravity(Gravity.CENTER, 0, 0);
    	        toast.setDuration(Toast.LENGTH_SHORT);
    	        toast.setView(customToastLayout);
    	        toast.show();
    	        
    	        // Blocks further taps until the posted deal. The player scores nothing and the
    	        // streak stays at 0.
    	        nextRoundScheduled = true;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                    	
                    	displayImages(ApplicationConstants.MODE_CURRENT);

                    }
                }, DELAY);

            	//Go to next image
        	}
        	
        }
    }
    /**
     * Copies the sound, vibration and hint settings from shared preferences into static
     * ApplicationConstants fields, so changes made on the settings screen take effect when the
     * next round is dealt. The hint count is stored as a string that defaults to "3"; a value
     * Integer.valueOf cannot parse throws NumberFormatException.
     */
    private void setPreferencesDefaults(){
        SharedPreferences prefs = getSharedPreferences(ApplicationConstants.SHARED_PREFERNCES_FILE_NAME,
                Activity.MODE_PRIVATE);
    	int tempInt = Integer.valueOf(prefs.getString(ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT_KEY, "3"));
    	boolean playSound = prefs.getBoolean(ApplicationConstants.PLAY_SOUND_KEY, true);
    	if (playSound) {
            ApplicationConstants.playSound = true;
        } else {
            ApplicationConstants.playSound = false;
        }
    	boolean vibrate = prefs.getBoolean(ApplicationConstants.VIBRATE_KEY, true);
    	if (vibrate) {
    		ApplicationConstants.vibrate = true;
    		} else {
    			ApplicationConstants.vibrate = false;
    		}
    	Log.v("displaySettingValues", "NO_OF_WRONG_TRIES_BEFORE_HINT:" + tempInt) ;
    	ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT_INT = tempInt;
    	SharedPreferences.Editor editor = prefs.edit();
    	// When the parsed count is 3 or lower, the separate int key is overwritten with
    	// NO_OF_WRONG_TRIES_BEFORE_HINT_DEFAULT.
    	if (ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT_INT <= 3) {
    		editor.putInt(ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT_INT_KEY, ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT_DEFAULT);
    		Log.v("Inside", "inside");
    	}
    	editor.commit();
    	// The value the hint logic uses is parsed again from the same string key, not taken from
    	// the int key written above.
    	ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT = Integer.valueOf(prefs.getString(ApplicationConstants.NO_OF_WRONG_TRIES_BEFORE_HINT_KEY, "3"));
    	
    }
    

    public void animShake(View v){
    	Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
    	v.startAnimation(shake);
    }
    public void anim_scale(View v){
    	Animation scale = AnimationUtils.loadAnimation(this, R.anim.scale);
    	v.startAnimation(scale);
    }
    
    /**
     * Maps the tapped view's id to a choice index 0..3 before scoring. Its public void (View)
     * signature is the form that android:onClick handlers take.
     */
    public void imageSelected(View v){
    	int imageposition=-1;
    	ImageView imageViewTemp = (ImageView) v;
        if(imageViewTemp.getId() == R.id.imagePosition1){
        	imageposition=0;
    	}
    	else if(imageViewTemp.getId() == R.id.imagePosition2){
    		imageposition=1;
    	}
    	else if(imageViewTemp.getId() == R.id.imagePosition3){
    		imageposition=2;
    	}
    	else if(imageViewTemp.getId() == R.id.imagePosition4){
    		imageposition=3;
    	}
    	showMessage(imageposition, imageViewTemp);
    	
    }
    ImageDetailsVO currentImageDisplayed;
    
    
    @Override
    public void onDestroy(){
    	
        if (mPlayer != null) {
            mPlayer.stop();
        }
        if (successSoundPool!= null) {
        	successSoundPool.release();
        }
        if (failureSoundPool!= null) {
        	failureSoundPool.release();
        }

        if (mAdView != null) {
            mAdView.destroy();
        }
    	super.onDestroy();
    }

	/**
	 * Drops the newest snapshot, the round on screen, when an earlier one exists, then redraws the
	 * new newest. With history [R1, R2, R3] on R3, one tap shows R2 and leaves [R1, R2]. With only
	 * [R1], the same round is redrawn with its counters reset.
	 */
	public void showPrevious(View v) { 
		numberOfWrongTries =0;
		int size = previousImagesIdArrayList.size();
		if (size > 1) {
			previousImagesIdArrayList.remove(size -1);
		}
		displayImages(ApplicationConstants.MODE_PREVIOUS);
	}
	private void showHelp(){
        TextView textView = (TextView) findViewById(R.id.helpViewText);
 		ApplicationHelper.showHelp(context, textView, R.string.HELP_MEMORY_MATCH_DASH_BOARD_TITLE,  R.id.helpViewText, R.string.HELP_MEMORY_MATCH_DASH_BOARD);

	}
    /**
     * Never calls super, so back never leaves the activity. Every third press shows a toast
     * pointing to the settings menu and reveals the action bar. Every seventh press, counted
     * separately, shows help and hides the bar. Example: presses 3 and 6 show the toast, and press
     * 7 shows help.
     */
    @Override
    public void onBackPressed() {
    	Log.d("CDA", "onBackPressed Called");
    	numberOfBacKButtonTries++;
    	numberOfBacKButtonTriesHelp++;
    	if(numberOfBacKButtonTries >2){
	        TextView text = (TextView) customToastLayout.findViewById(R.id.customToastText);
	        text.setText(ApplicationConstants.USE_SETTINGS_MENU_TO_QUIT_STR);
	 
	        Toast toast = new Toast(MainActivity.this);
	        toast.setGravity(Gravity.CENTER, 0, 0);
	        toast.setDuration(Toast.LENGTH_SHORT);
	        toast.setView(customToastLayout);
	        toast.show();
	        actionBar.show();
	        numberOfBacKButtonTries = 0;
    	}
    	if(numberOfBacKButtonTriesHelp >6){
    		showHelp();
	        actionBar.hide();
	        numberOfBacKButtonTriesHelp = 0;
    	}
		
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	 MenuInflater inflater = getMenuInflater();
         inflater.inflate(R.menu.activity_main, menu);
         return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean consumed = true;

        switch (item.getItemId()) {

            // setPreferencesDefaults reads settings changes back at the next displayImages.
            case R.id.menu_settings:
                Intent setPreferences = new Intent(this, ApplicationPreferencesActivity.class);
                startActivity(setPreferences);
                break;
            case R.id.menu_quit:
                // Quits by finishing with result code 2 for the caller.
                setResult(2);
                finish();
                break;
            case R.id.menu_help:
            	showHelp();
                break;
            case R.id.menu_credits:
                Intent creditsIntent = new Intent(
                        this, ApplicationCreditsActivity.class);
                startActivity(creditsIntent);
                break;
            default:
                // Items not handled here go to the framework, and its answer is returned.
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

}
