/*
 * Shows an alert dialog that divides a bill total among two to ten people and keeps the people
 * count, gauge and per-person amount in step. ShowDialog inflates the layout, caches its views,
 * sizes the text and wires up input. Touches on the scroll area and D-pad keys on the focused
 * thumb change mTotalPeople. Each change is pushed through the H handler as three messages, which
 * redraw the count, crop the gauge and move the thumb, then recompute the share. mIsShowDialog
 * tracks whether the dialog is up: it is set on show and cleared by OK or SetCancelDialog.
 */
package com.htc.rosiewidgets.tipcalculator;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.FloatMath;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.htc.home.HostActivity;
import com.htc.widget.HtcAlertDialog;

import java.util.Locale;

public class SplitterDialog {
	
	private static final String TAG = "SplitterDialog";
	/**
	 * Bounds of the people count. The gauge spans MAXDIVIDER minus MINDIVIDER, which is eight
	 * steps, matching the divisor 8 used both in drawing and in touch mapping.
	 */
	private static final int MINDIVIDER = 2;
	private static final int MAXDIVIDER = 10;
	
	/**
	 * Message codes handled by H. Each input change sends all three, so count, gauge and amount
	 * are refreshed together.
	 */
	private final int MSG_SET_TOTAL_PEOPLE_NUMBER = 13001;
	private final int MSG_UPDATE_INDICATOR = 13002;
    private final int MSG_UPDATE_AMOUNT = 13003;

	//get resource
	private Context mResContext = null;
	private Context mApplication = null;
	private HostActivity mHostActivity = null;
	private View mHostView = null;
	private HtcAlertDialog.Builder mBuilder = null;
	private ImageView mPeopleIndicator = null;
	private ImageView mThumb = null;
	private TextView mAmount= null;
	private TextView mScrollArea = null;
	private ViewGroup.MarginLayoutParams mThumbParams = null;
	private HtcAlertDialog mAlertDialog = null;
	private Bitmap mBitmapIndicatorSource = null;
	/**
	 * Created with the object, so it binds to the looper of the thread that constructs the dialog,
	 * and its messages run on that thread.
	 */
	private H mHandler = new H();
	
	/**
	 * Pixel width of the full gauge bitmap, set in ShowDialog. It scales both touch positions and
	 * the thumb offset.
	 */
	private float mIndicatorWidth = 0;
	/**
	 * The thumb's left margin from the layout, which is the origin each per-step offset is added
	 * to.
	 */
	private float mThumbLeftMargin = 0;
	private double mTotalAmount = 0;
	private int mTotalPeople = 0;
	
	private boolean mIsShowDialog = false;
	
	//text size changer
    private TextView mShareText = null;
	private TextView mShareColonText= null;
	private TextView mTotalPeopleText= null;
	private TextView mPerpersonText= null;
	private TextView mGageMaxText= null;

	
	/**
	 * Only stores the contexts and host. Views are found later in ShowDialog, so updateAllUI and
	 * the handler messages need ShowDialog to have run first.
	 */
	SplitterDialog(View hostview, Context ResContext,Context Application,HostActivity hostActivity)
	{
		mResContext = ResContext;
		mHostActivity = hostActivity;
		mHostView = hostview;
		mApplication = Application;
		mIsShowDialog = false;
	}
	
	/**
	 * Resets the count to MINDIVIDER and stores dTotal on each call, so a reopened dialog starts
	 * again at two people.
	 */
	public void  ShowDialog(double dTotal) {
 		LayoutInflater inflater = (LayoutInflater)mResContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.splitter_dialog,(ViewGroup)mHostView.findViewById(R.id.splitter_layout));
        //text size changer
        mShareText = (TextView)layout.findViewById(R.id.share_text);
        mShareColonText = (TextView)layout.findViewById(R.id.share_colon);
		mTotalPeopleText= (TextView)layout.findViewById(R.id.totalpeople);
		mPerpersonText= (TextView)layout.findViewById(R.id.perperson);
		mGageMaxText= (TextView)layout.findViewById(R.id.gage_max);
        
        mPeopleIndicator = (ImageView)layout.findViewById(R.id.people_indicator);
        		
        mScrollArea = (TextView)layout.findViewById(R.id.scroll_area);
        mScrollArea.setOnTouchListener(new ScrollAreaTouchListener(mApplication));
        
        mThumb = (ImageView)layout.findViewById(R.id.thumb);
		mThumbParams = (ViewGroup.MarginLayoutParams)mThumb.getLayoutParams();
		// Captured once, so later offsets are computed from the layout's margin and not from one
		// that has already been shifted.
		mThumbLeftMargin = mThumbParams.leftMargin;
        
        //amount
        mAmount= (TextView)layout.findViewById(R.id.amount);
        
        // The front gauge bitmap is decoded once. Its width defines the eight-step scale, and each
        // redraw crops it.
        mBitmapIndicatorSource = BitmapFactory.decodeResource(mResContext.getResources(), R.drawable.battery_gage_front);
        mIndicatorWidth = mBitmapIndicatorSource.getWidth();
        
		
		mTotalAmount = dTotal;
		mTotalPeople = MINDIVIDER;
    	mBuilder = mHostActivity.newHtcAlertDialogBuilder();
    	mBuilder.setIcon(mResContext.getResources().getDrawable(R.drawable.info));
        mBuilder.setView(layout);
        // Must come after the text views are found above, since it sets their sizes.
        updateAllUI();
    	
        // Whole totals print without decimals and others with two. For example, 25.0 gives " $25"
        // and 25.5 gives " $25.50", which is appended to the total label.
        long lTotal = (long)dTotal;
        String bill_text = "";
        if(dTotal == lTotal)
        {
        	bill_text = String.format(" $%1$1d", lTotal);
        	mBuilder.setTitle(mResContext.getString(R.string.total_text) + " " + bill_text);     
        }else
        {
        	bill_text = String.format(" $%1$1.2f", dTotal);
        	mBuilder.setTitle(mResContext.getString(R.string.total_text) + " " + bill_text);
        }
        
        
        
        // OK cancels the dialog and clears the shown flag.
        mBuilder.setNeutralButton(mResContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                     dialog.cancel();
                     mIsShowDialog = false;
                     }
                 }).create();
        
       // mIsShowDialog is set only when show returns a dialog.
       mAlertDialog = mBuilder.show();
       if (mAlertDialog != null)
       {
    	   mIsShowDialog = true;
       }
       
        // Handles keys only while the thumb has focus. Other keys, or any key when the thumb is
        // unfocused, return false.
        mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
        	// The first step happens at once. After that, a step is taken only when more than 200
        	// ms of event time have passed since the last one. lastUpdateTime is kept across
        	// presses for the life of this listener.
        	static final long UPDATE_GAP = 200;
        	long lastUpdateTime = 0;
	        @Override  
	        public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event)
	        {
	            if (!mThumb.isFocused())
	            {
	            	return false;
	            }

                switch (keyCode)
                {
                    //Left
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        		// Left and right return true even at the bound or on key up, so
                        		// both keys are always consumed while the thumb is focused.
                        		if (mTotalPeople > MINDIVIDER && event.getAction() == KeyEvent.ACTION_DOWN)
                        		{
                        			if (lastUpdateTime == 0)
                        			{
                        				lastUpdateTime = event.getEventTime();
                        				mTotalPeople -= 1;
                                		mHandler.sendEmptyMessage(MSG_SET_TOTAL_PEOPLE_NUMBER);
                                		mHandler.sendEmptyMessage(MSG_UPDATE_INDICATOR);
            		                    mHandler.sendEmptyMessage(MSG_UPDATE_AMOUNT);
                        			}
                        			else if (event.getEventTime() - lastUpdateTime > UPDATE_GAP)
                                		{
                                			mTotalPeople -= 1;
                                			lastUpdateTime = event.getEventTime();
                                			mHandler.sendEmptyMessage(MSG_SET_TOTAL_PEOPLE_NUMBER);
                                    		mHandler.sendEmptyMessage(MSG_UPDATE_INDICATOR);
                		                    mHandler.sendEmptyMessage(MSG_UPDATE_AMOUNT);
                                		}
                        		}
                        		return true;
                        //Right
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    if (mTotalPeople < MAXDIVIDER && event.getAction() == KeyEvent.ACTION_DOWN)
                                    {
                            			if (lastUpdateTime == 0)
                            			{
                            				lastUpdateTime = event.getEventTime();
                            				mTotalPeople += 1;
                                    		mHandler.sendEmptyMessage(MSG_SET_TOTAL_PEOPLE_NUMBER);
                                    		mHandler.sendEmptyMessage(MSG_UPDATE_INDICATOR);
    			                            mHandler.sendEmptyMessage(MSG_UPDATE_AMOUNT);
                            			}
                            			else if (event.getEventTime() - lastUpdateTime > UPDATE_GAP)
                                    	{
                                    		mTotalPeople += 1;
                                    		lastUpdateTime = event.getEventTime();
                                    		mHandler.sendEmptyMessage(MSG_SET_TOTAL_PEOPLE_NUMBER);
                                    		mHandler.sendEmptyMessage(MSG_UPDATE_INDICATOR);
    			                            mHandler.sendEmptyMessage(MSG_UPDATE_AMOUNT);
                                    	}
                                    }
                                    return true;
                    default:
                            break;
                    }

                return false;
	        }

        });
        
       // Initial fill of the share and the count for the starting two people.
       mHandler.sendEmptyMessage(MSG_UPDATE_AMOUNT);
       mHandler.sendEmptyMessage(MSG_SET_TOTAL_PEOPLE_NUMBER);

	
}
	/**
	 * Reports this object's own flag, not a query of the dialog itself.
	 */
	public boolean GetDialogState()
	{
		return mIsShowDialog;
	}
	
	/**
	 * Acts only once ShowDialog has created a dialog; before that it does nothing.
	 */
	public void SetCancelDialog()
	{
		if(null != mAlertDialog)
		{
			mAlertDialog.cancel();
			mIsShowDialog = false;
		}
	}
	
	/**
	 * Returns the left iLevel eighths of src at full height, or null for level 0, which the
	 * handler treats as hiding the indicator. For example, a 160 px source at level 3 gives
	 * 160*3/8 = 60 px, with integer division truncating.
	 */
	private Bitmap  CreateIndicator(Bitmap src, int iLevel)
	{
        	Bitmap  bitmap = null;
        	int iWidth = 0;
        	int iHeight = 0;

        	if(iLevel == 0)
            	return bitmap;
    
        	iWidth = src.getWidth();
        	iHeight = src.getHeight();
        
        	bitmap = Bitmap.createBitmap(src, 0, 0, iWidth*iLevel/8, iHeight);
        
        	return bitmap;
    }
    
    private class ScrollAreaTouchListener implements View.OnTouchListener
    {

        public ScrollAreaTouchListener(Context context)
        {
        }

        public boolean onTouch(View v, MotionEvent event) 
        {
        	// Every touch action, moves included, maps x to a count, so dragging updates the
        	// dialog as it goes. Returning true keeps the rest of the gesture coming here.
        	setTotalPeopleNumber(event.getX());
        	return true;
        }
        
        private void setTotalPeopleNumber (float x) {
        	// x is relative to the scroll area and is compared with the gauge's left offset taken
        	// from this dimension.
        	float indicatorLeftMargin = mResContext.getResources().getDimension(R.dimen.indicater_bg_margin_left);
        	// Left of the gauge snaps to two people and right of it to ten. A negative x matches
        	// no branch, so the count stays the same while the views are still refreshed.
        	if (x>=0&&x<=indicatorLeftMargin) {
        		mTotalPeople = MINDIVIDER;
        	} else if (x>(mIndicatorWidth+indicatorLeftMargin)) {
        		mTotalPeople = MAXDIVIDER;
        	} else if ((x>indicatorLeftMargin)&&(x<=(mIndicatorWidth+indicatorLeftMargin))) {
        		// Example with margin 20, width 160, x 80: 60*8/160 = 3, +0.1 and floor give 3, so
        		// 5 people. The 0.1 keeps a float result just under a step from dropping one.
        		mTotalPeople = (int)FloatMath.floor((float)((x-indicatorLeftMargin)*8/mIndicatorWidth+0.1))+MINDIVIDER;
        	}
        	mHandler.sendEmptyMessage(MSG_SET_TOTAL_PEOPLE_NUMBER);
            mHandler.sendEmptyMessage(MSG_UPDATE_INDICATOR);
            mHandler.sendEmptyMessage(MSG_UPDATE_AMOUNT);
        }
    }
    
    /**
     * Each case reads mTotalPeople when the message is handled, so queued messages always show the
     * latest count.
     */
    private class H extends Handler
    {
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
    		case MSG_SET_TOTAL_PEOPLE_NUMBER:
    			mTotalPeopleText.setText(Integer.toString(mTotalPeople));
    			break;

    		case MSG_UPDATE_INDICATOR:
                // The level is the count minus two, from 0 to 8, so two people yields null and a
                // hidden indicator.
                Bitmap indicator = CreateIndicator(mBitmapIndicatorSource, mTotalPeople-MINDIVIDER);
                
    			if (indicator != null) {
    				mPeopleIndicator.setVisibility(View.VISIBLE);
    				mPeopleIndicator.setImageBitmap(indicator);
    			} else {
    				mPeopleIndicator.setVisibility(View.INVISIBLE);	
    			}
    			// The thumb moves one eighth of the gauge width per person above two. For example,
    			// a width of 160 and 5 people adds 60 px to the original margin. requestLayout
    			// makes the new margin take effect.
    			mThumbParams.setMargins(
    					(int)(mThumbLeftMargin+(mIndicatorWidth*(mTotalPeople-MINDIVIDER)/8.0f)), 
    					mThumbParams.topMargin, 
    					mThumbParams.rightMargin, 
    					mThumbParams.bottomMargin);
    			mThumb.requestLayout();
    			break;
    			
    		case MSG_UPDATE_AMOUNT:
                updateAmount();
    			break;
    			
    		default:
    			break;
    		}
    	}
    };
    
	/**
	 * Index 0 of the dialog sizes goes to the share label, colon, count, amount and per-person
	 * text, and index 1 to the gauge max label.
	 */
	public void updateAllUI()
    {
        Locale CurrentLocale = mResContext.getResources().getConfiguration().locale;
        
        float[] dialogTextSize = TextSizeAdjuster.getMuiDialogTextSizeByLocale(CurrentLocale.getLanguage(),mResContext);
        mShareText.setTextSize(dialogTextSize[0]);
        mShareColonText.setTextSize(dialogTextSize[0]);
        mTotalPeopleText.setTextSize(dialogTextSize[0]);
        mAmount.setTextSize(dialogTextSize[0]);
        mPerpersonText.setTextSize(dialogTextSize[0]);
        mGageMaxText.setTextSize(dialogTextSize[1]);
        
        
    }
	
	private void updateAmount()
    {

		// per-person share in whole cents, truncated
		double amount = (double)(Math.round(mTotalAmount*100) / mTotalPeople) / 100;
		// Example: a total of 10.00 and 3 people give 1000/3 = 333 cents, shown as "$ 3.33". Only
		// the total is rounded; the integer division then truncates the share.
		mAmount.setText(String.format("$ %1$.2f", amount));
	
	}
	
};
