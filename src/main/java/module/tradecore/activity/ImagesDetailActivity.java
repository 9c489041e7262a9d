/*
 * Shows a swipeable full-screen gallery of the PHOTO list passed in the intent, starting at the
 * given index, with a dot indicator and a "current / total" counter. Page changes keep the 1-based
 * counter and the indicator in step. When a bus Message with code 10026 arrives, the title bar and
 * counter are shown, and a Timer hides the title again through mHandler after five seconds.
 * onDestroy cancels that timer and leaves the bus.
 */
package module.tradecore.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quanonix.franic.R;

import foundation.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import module.tradecore.adapter.ImagesDetailAdapter;

import brarilia.protocol.PHOTO;

import uikit.component.BaseActivity;
import uikit.component.viewPager.ExtendedViewPager;
import uikit.component.viewpagerindicator.CirclePageIndicator;

public class ImagesDetailActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Intent extra key for the zero-based index of the first image to show; it defaults to 0 when
	 * absent.
	 */
	public static final String POSITION = "POSITION";
	public static final String IMAGES   = "images";
	
	/**
	 * Built in onCreate on the main thread, so messages sent from the Timer's background thread
	 * are handled on the UI thread, where views may be changed.
	 */
	private Handler                   mHandler; 
	private Timer                     mTimer;
	private View                      mTitle;
	private TextView 			      mNum;
	private ImagesDetailAdapter       mGalleryImageAdapter;
	private CirclePageIndicator       mIndicator;
	private ExtendedViewPager         mImagePager;
    private ArrayList<PHOTO>          mImageList;
    private View 					     mBack;
    private int                       position;
    /**
     * 1-based page number for the counter text, kept as zero-based pager index plus one.
     */
    private int						  mCurrentPosition = 1;
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_detail);
		
		// Registering lets onEvent receive bus posts; the check stops a second registration of the
		// same instance.
		if(!EventBus.getDefault().isregister(this))
			EventBus.getDefault().register(this);
		
		mImagePager 	  = (ExtendedViewPager) findViewById(R.id.image_pager);
		mIndicator        = (CirclePageIndicator) findViewById(R.id.image_indicator);
		mTitle            = findViewById(R.id.goods_detail_title);
		mNum              = (TextView) findViewById(R.id.image_num);
		mBack             = findViewById(R.id.back_goods_detail);
		mBack.setOnClickListener(this);
		
		// The caller must put the list under IMAGES, because size() is called on it below without
		// a null check.
		mImageList        = (ArrayList<PHOTO>) getIntent().getSerializableExtra(IMAGES);
		position          = getIntent().getIntExtra(POSITION, 0);
		
		mGalleryImageAdapter = new ImagesDetailAdapter(this, mImageList);
		mImagePager.setAdapter(mGalleryImageAdapter);
		
		// The dots appear only with two or more images; a single image needs no page indicator.
		if(mImageList.size()>1)
		{
			mIndicator.setVisibility(View.VISIBLE);
			mIndicator.setViewPager(mImagePager,position);
			mIndicator.requestLayout();
		}
		else
			mIndicator.setVisibility(View.GONE);
		
		// Set before the first page change so that an early event shows the right number; for
		// example, start index 2 gives "3 / N".
		mCurrentPosition = position+1;
		mImagePager.setCurrentItem(position);
		
		mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrollStateChanged(int arg0){}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2){}
			
			@Override
			public void onPageSelected(int arg0)
			{
				// For example, swiping to index 0 of 5 images shows "1 / 5".
				mCurrentPosition = arg0+1;
				
				mNum.setText(mCurrentPosition+" / "+mImageList.size());
				mIndicator.setCurrentItem(arg0);
			}
		});
		
		// The message content is ignored, so every message sent here hides the title bar.
		mHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				mTitle.setVisibility(View.GONE);
				super.handleMessage(msg);
			}
		};
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.back_goods_detail:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Every bus post reaches this method as Object and is cast to Message, so posts are expected
	 * to be Message objects.
	 */
	public void onEvent(Object event)
	{
		Message msg = (Message) event;
		if (msg.what == 10026)
		{
			mNum.setText(mCurrentPosition+" / "+mImageList.size());
			mTitle.setVisibility(View.VISIBLE);
			// Hide the title bar again after a delay
			if (mTimer != null)
				mTimer.cancel();
			// Any earlier timer is cancelled first, so each new event restarts the five-second
			// countdown instead of adding another timer.
			mTimer = new Timer();
			// The task first runs after 5000 ms and then every 5000 ms; hiding an already hidden
			// title again changes nothing.
			mTimer.schedule(new TimerTask()
			{
				@Override
				public void run()
				{
					Message msg = new Message();
					mHandler.sendMessage(msg);
				}
			}, 5000, 5000);
		}
	}
	
	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	    
	    // Cancelling here stops the timer thread from posting to mHandler after the screen is
	    // gone.
	    if (mTimer != null)
	    {
	        mTimer.cancel();
	        mTimer = null;
	    }
	    
	    if(EventBus.getDefault().isregister(this))
		      EventBus.getDefault().unregister(this);
	}
}
