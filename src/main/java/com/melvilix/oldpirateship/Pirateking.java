/*
 * Hosts the whole game in one full-screen activity: a cocos2d GL surface fills a relative layout,
 * and an AdMob banner is pinned bottom-centre above it. onStart attaches the director to that
 * surface, sets the screen scaling, initializes GameDoc and starts the splash scene, while onPause
 * and onDestroy uninitialize GameDoc and then pause the director or clear its textures. The static
 * app field lets game layers reach this activity, for example to open links or to show or hide the
 * banner through setHideAdView, whose Handler carries the change to the main thread. On 30 of
 * every 100 launches on average, a dialog offers a rating or another app.
 */
package com.melvilix.oldpirateship;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melvilix.Common.Macros;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;

public class Pirateking extends Activity
{
	public CCGLSurfaceView m_glSurfaceView;
	public static Pirateking app;
	
	private InterstitialAd interstitial;
	private AdView adView;
	private static final String ADMOB_PUBLISH_ID = "YOUR_ADMOB_PUBLISHER_ID";
	public static int adsCount = 0;
	public static int adsCountGameLayer = 0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// This is set before anything else so that code reached during creation can already use
    	// the static reference.
    	app = this;
        super.onCreate(savedInstanceState);
        
		// Window features must be requested before setContentView, which is why the layout is set
		// only at the end of onCreate.
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);        
        
        RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
        m_glSurfaceView=new CCGLSurfaceView(this);
        layout.addView(m_glSurfaceView);
        // The banner is added after the GL surface, so it lies on top of the game view.
        admobBanner(layout);
 
        // Ask for a rating on about 30% of launches
        if(Random.random.nextInt(100) < 30){
        	giveReviewDialog();
        }
        
        setContentView(layout);
    }
    
    public void giveReviewDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(app.getString(R.string.download_another_app_text))
               .setNegativeButton("Give Rating!", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int id) {
                	   startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
                   }
               })
               .setPositiveButton("ABC Learning Games!", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int id) {
                	   startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.download_another_app_package_name)))); 
               		}
               });
        builder.show();
    }
    
    // Admob creator
    public void admobBanner(RelativeLayout layout){
    	
    	this.adView = new AdView(this);
        boolean tabletSize=getResources().getBoolean(R.bool.isTablet);
        // Tablets, as flagged by the isTablet boolean resource, get the wider leaderboard size,
        // and other devices get the standard banner.
        if(tabletSize){
            adView.setAdSize(AdSize.LEADERBOARD);
        }
        else{
            adView.setAdSize(AdSize.BANNER);
        }
        adView.setAdUnitId(getResources().getString(R.string.admob_banner));
        // The emulator is registered as a test device, so runs there receive test ads.
        AdRequest adRequestBanner = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .build();
        
        adView.loadAd(adRequestBanner);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.WRAP_CONTENT,
          RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);        
        params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);              
        
        layout.addView(adView, params);
    }
    
    public void admobInterstitial() {
        interstitial = new InterstitialAd (this);
        interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // The listener shows the ad as soon as it finishes loading, so one call to this method
        // puts an interstitial on screen with no further calls.
        interstitial.setAdListener (new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();
            }
        });
    }
	
	@Override
	public void onStart() {
		super.onStart();
		
        // The director must be attached to the surface before runWithScene below. The display
        // metrics must reach Macros.INIT_SIZE_SCALE before any layer places nodes with the Macros
        // helpers.
        CCDirector.sharedDirector().attachInView(m_glSurfaceView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        CCDirector.sharedDirector().setDisplayFPS(false);
        Macros.INIT_SIZE_SCALE(displayMetrics);
		
        GameDoc.initialize();

        CCScene scene = CCScene.node_2();
        scene.addChild(new SplashLayer());
        CCDirector.sharedDirector().runWithScene(scene);
	
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		GameDoc.uninitialize();
		// This stops the director's frame loop, and onResume restarts it.
		CCDirector.sharedDirector().pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		CCDirector.sharedDirector().resume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		GameDoc.uninitialize();
		// Every cached texture is dropped once the activity is being destroyed.
		CCTextureCache.sharedTextureCache().removeAllTextures();
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0){
				adView.setVisibility(View.INVISIBLE);
			}else{
				adView.setVisibility(View.VISIBLE);
			}
		}
	};
    
    /**
     * This method only posts a message and the Handler changes the view, so it can be called from
     * threads other than the main one.
     */
    public void setHideAdView(boolean bHide){
		if(bHide){
			handler.sendEmptyMessage(0);
		}else{
			handler.sendEmptyMessage(1);
		}   	
    }
}
