/*
 * Runs a home-screen tip calculator: the user types a bill amount and steps a tip percentage with
 * up and down buttons, and amount edits and in-range percentage steps queue UPDATE_ALL_UI on the
 * UI handler. That message recomputes tip and total in cents, swaps the mood image when the
 * percentage band changes, and shrinks the result text to fit its row. onLayoutInflated must run
 * before any handler or listener, because it binds every view field these dereference, creates the
 * splitter dialog and queues the first text-size pass. Orientation changes jump the queue with
 * ON_ORIENTATION, which reloads dimensions and drawables and then falls through into the
 * locale-based text sizing and dollar-sign placement. Resume and pause messages gate amount focus,
 * the delayed refresh and keyboard hiding, and the split button hands the last computed total to
 * the splitter dialog.
 */
package com.htc.rosiewidgets.tipcalculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.htc.home.AbstractWidgetView;

import java.util.Locale;

/**
 * Serves as the click and long-click listener for its own buttons and amount field; every long
 * click is forwarded to the host rather than handled here.
 */
public class WidgetView1 extends AbstractWidgetView implements View.OnClickListener,View.OnLongClickListener {
	private static final String TAG = "TipCalculator";

	/**
	 * Codes dispatched by handleUiMessage; ON_ORIENTATION deliberately falls through into the
	 * UPDATE_ALL_TEXTSIZE branch.
	 */
	private static final int UPDATE_ALL_UI = 8001;
	private static final int ON_ORIENTATION = 8002;
	private static final int CANCEL_SPLITTER_DIALOG = 8003;
	private static final int UPDATE_ALL_TEXTSIZE = 8004;
	private static final int HIDE_SOFT_INPUT=8005;

	/**
	 * Inclusive bounds that onClick keeps miPercentage within; a step past either end is ignored
	 * and queues no update.
	 */
	private static final int PERCENTAGE_MAX = 99;
	private static final int PERCENTAGE_MIN = 0;
	
	private ImageView mMoodView=null;
	private TextView mTipView=null;
	private TextView mTotalView=null;
	private TextView mPercentageView=null;
	private TextView mTipTitleView=null;
	private TextView mTotalTitleView=null;
	private TextView mDollarSignView=null;
	
	private TextView mTipColonView=null;
	private TextView mTotalColonView=null;
	private TextView mSplitText=null;
	private ImageButton mUpButton=null;
	private ImageButton mDownButton=null;
	private Button mSplitButton=null;
	private EditText mAmountView=null;
	private SplitterDialog splitterDialog=null;
	private ViewGroup.MarginLayoutParams mDollarSignParams=null;
	

	/**
	 * Last accepted bill amount, written only by the amount text watcher and reset to zero on each
	 * inflate.
	 */
	private double mdAmount=0.0;
	private int miPercentage=15;					// Default Percentage
	/**
	 * Starts at 2 because getRangeIndex(15) is 2, so the first update leaves the layout's mood
	 * image alone unless the percentage has moved to another band.
	 */
	private int miRangeIndex=2;					// 0,1,2,3,4 , from min(mean) to max(wow)
	/**
	 * Total floored to whole cents by onUpdateAllUi; it stays 0.0 until the first update runs and
	 * is what the split button passes on.
	 */
	private double mdTotal=0.0;
	

	/**
	 * Replaced by the tip_layout_width dimension on inflate and on every orientation change; the
	 * total row always shares the tip row's width.
	 */
	private float mMaxTipWidth=100;				// Max tip text width
	private float mMaxTotalWidth=100;				// Max total text width
	

	/**
	 * Replaced by the locale text sizes in the UPDATE_ALL_TEXTSIZE branch; onAdjustTextSize starts
	 * shrinking from these.
	 */
	private float mMaxTipSize=10;					// Max tip text size
	private float mMaxTotalSize=10;				// Max total text size
	
	private float mDollarSignRightMargin=0;			// Dollar sign right margin from xml
	private float mDollarDynamicMarRight=0;		// Dollar sign set margin right dynamic
	
	private RelativeLayout mTipPanel=null;
	
	private RelativeLayout mHeaderBlock=null;
	private ImageView mCommonHeader=null;
	private TextView mHeaderText=null;			//update MUI
	private RelativeLayout mEditBlock=null;
	private LinearLayout mBillTextLayout=null;
	
	private LinearLayout mTipBlock=null;				// tip block
	private LinearLayout mTipLayout=null;
	
	private LinearLayout mTotalBlock=null;
	private LinearLayout mTotalLayout=null;
	private RelativeLayout mSplitButtonLayout=null;
	
	private TextView mBillText=null; 				//update MUI
	private TextView mBillColon=null;			//update MUI
	
	/**
	 * Set once per inflate from the resource locale's language; it selects which dollar-sign
	 * layout routine runs.
	 */
	private boolean mBIsArabicLayout=false;
	public int getLayoutResource() {
		return R.layout.main;
	}
	
	public int getSpanX() {
		return 4;
	}

	public int getSpanY() {
		return 2;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Called on each touch-up in the amount field; it toggles rather than shows, with a forced
	 * show when hidden and the implicit-only hide flag, which does not close a keyboard that was
	 * shown explicitly.
	 */
	private void showSoftInput()
	{
		InputMethodManager imm = (InputMethodManager) mResContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * Needs the amount field's window token, so it only works after inflate; it runs from the
	 * HIDE_SOFT_INPUT message that a pause queues.
	 */
	private void hideSoftInput()
	{
		InputMethodManager imm = (InputMethodManager) mResContext.getSystemService(Context.INPUT_METHOD_SERVICE);  
	    imm.hideSoftInputFromWindow(mAmountView.getWindowToken(),0);  
	}
	
	/**
	 * Maps a percentage to a band index from 0 to 4 by descending thresholds; for example 15 gives
	 * 2, 25 gives 3, and 99 gives 4.
	 */
	private int getRangeIndex(int iPercentage)
	{
		// Mean   : 0  ~ 4
		// Bad    : 5  ~ 9
		// Normal : 10 ~ 19
		// Good   : 20 ~ 29
		// Wow    : 30 and above

		return ( (iPercentage>=30) ? 4 : (iPercentage>=20) ? 3 : (iPercentage>=10) ? 2 : (iPercentage>=5) ? 1 : 0 );
	}
	
	/**
	 * Any index outside 0 to 4 falls back to the normal image, the same one used for index 2.
	 */
	private void SetRangeImage(int iRangeIndex){
		switch(iRangeIndex)
		{
			case 0:
				mMoodView.setImageResource(R.drawable.tip_icon_mean);
				break;
			case 1:
				mMoodView.setImageResource(R.drawable.tip_icon_bad);
				break;
			case 2:
				mMoodView.setImageResource(R.drawable.tip_icon_normal);
				break;
			case 3:
				mMoodView.setImageResource(R.drawable.tip_icon_good);
				break;
			case 4:
				mMoodView.setImageResource(R.drawable.tip_icon_wow);
				break;
			default:
				mMoodView.setImageResource(R.drawable.tip_icon_normal);
				break;
		}
	}
	
	/**
	 * Does nothing before inflate because of the amount-field check. Non-Arabic layouts re-place
	 * the dollar sign on every update because the right-aligned amount text changes width.
	 */
	private void onUpdateAllUi(){
		if(mAmountView != null){
			if(!mBIsArabicLayout)
			AdjustNonArabicLayout();

			int iNewRangeIndex=getRangeIndex(miPercentage);
			// The image is reset only when the band changes, so steps within a band leave it
			// untouched.
			if(miRangeIndex!=iNewRangeIndex)
			{
				miRangeIndex=iNewRangeIndex;
				SetRangeImage(miRangeIndex);
			}
			
			// Pads the number to two characters and appends a literal comma, so 5 shows as " 5%,"
			// and 15 as "15%,".
			mPercentageView.setText(String.format("%2d%%,", miPercentage));
			// Tip math runs in hundredths of the currency unit: the amount's whole cents times
			// percent / 100 is the tip times 100. Example: 12.34 at 15% gives 185.1, floored to
			// 185, shown as 1.85.
			long lAmountCents=Math.round(mdAmount*100);
			double dTipTmp=lAmountCents*miPercentage/100.0;
			double dTip=Math.floor(dTipTmp)/100.0;

			// The unfloored tip is added to whole cents, so flooring the sum equals adding the
			// floored tip: 1234 + 185.1 floors to 1419, shown as 14.19.
			double dTotalTemp=lAmountCents+dTipTmp;
			mdTotal=Math.floor(dTotalTemp)/100.0;			

			String strTip=null;
			String strTotal=null;
			// Whole results drop the decimals: an amount of 20 at 15% gives a tip of 3.0, shown as
			// " $3", and a total of 23.0, shown as " $23". The two-decimal form uses the default
			// locale, so its decimal separator follows that locale.
			if(dTip==Math.floor(dTip))
			{
				strTip=String.format(" $%d",(long)dTip);
			}
			else
			{
				strTip=String.format(" $%1$1.2f", dTip);
			}
			
			if(mdTotal==Math.floor(mdTotal))
			{
				strTotal=String.format(" $%d",(long)mdTotal);
			}
			else
			{
				strTotal=String.format(" $%1$1.2f", mdTotal);
			}
			// The room for the value is the row width minus the current widths of the title,
			// percentage and colon views from the last layout pass. The size is fixed before
			// setText, so the text appears at its final size.
			onAdjustTextSize(mTipView,strTip,mMaxTipWidth - mTipTitleView.getWidth() - mPercentageView.getWidth() - mTipColonView.getWidth(),mMaxTipSize);
			mTipView.setText(strTip);
			onAdjustTextSize(mTotalView,strTotal,mMaxTotalWidth - mTotalTitleView.getWidth() - mTotalColonView.getWidth(),mMaxTotalSize);
			mTotalView.setText(strTotal);
		}
	}
	
	// Shrinks the text size step by step until the text fits into the given width
	private void onAdjustTextSize(TextView tv,String msg,float fWidth,float fSize){
		boolean isCheck=true;
		float fTextSize=fSize;
		TextPaint tp = null;
		float fMsgLength=0;
		while(isCheck)
		{
			tv.setTextSize(fTextSize);
			tp = tv.getPaint();
			fMsgLength=TextSizeAdjuster.getLength(msg, tp);
			if(fMsgLength<fWidth)
			{
				isCheck=false;
			}
			else
			{
				fTextSize--;
			}
		}
	}
	@Override
	public void onLayoutInflated(View view, int paramInt,Intent paramIntent) {
		super.onLayoutInflated(view, paramInt, paramIntent);
		
		// Language code "ar" selects the Arabic placement, which sets the dollar sign from label
		// widths instead of right-aligning the amount.
		mBIsArabicLayout = (mResContext.getResources().getConfiguration().locale.getLanguage().equals("ar"));

		mMoodView=(ImageView)view.findViewById(R.id.mood);
		mTipView=(TextView)view.findViewById(R.id.tip);
		mTotalView=(TextView)view.findViewById(R.id.total);
		mPercentageView=(TextView)view.findViewById(R.id.percentagetext);
		
		mUpButton=(ImageButton)view.findViewById(R.id.upbutton);
		mUpButton.setOnClickListener(this);
		mUpButton.setOnLongClickListener(this);
		// The buttons are made non-focusable, so tapping them does not take focus from the amount
		// field.
		mUpButton.setFocusable(false);
		
		mDownButton=(ImageButton)view.findViewById(R.id.downbutton);
		mDownButton.setOnClickListener(this);
		mDownButton.setOnLongClickListener(this);
		mDownButton.setFocusable(false);
		
		mSplitButton=(Button)view.findViewById(R.id.splitbutton);
		mSplitButton.setOnClickListener(this);
		mSplitButton.setOnLongClickListener(this);
		mSplitButton.setFocusable(false);
		mTipTitleView=(TextView)view.findViewById(R.id.tiptitle);
		// The dimension is truncated to whole pixels before being stored as the width limit for
		// both result rows.
		mMaxTipWidth=(int)mResContext.getResources().getDimension(R.dimen.tip_layout_width);
		mTotalTitleView=(TextView)view.findViewById(R.id.totaltitle);
		mMaxTotalWidth=mMaxTipWidth;
		mTipColonView=(TextView)view.findViewById(R.id.tipcolon);
		mTotalColonView=(TextView)view.findViewById(R.id.totalcolon);
		
		// One dialog is created per inflate from the base-class host fields and is reused for
		// every split and cancel.
		splitterDialog = new SplitterDialog(mHostView,mResContext, mApplication,mHostActivity);

		mdAmount=0.0;	//reset amount
		
		//for ui reflow
		mTipPanel=(RelativeLayout)view.findViewById(R.id.tippannel); 
		
		mHeaderBlock=(RelativeLayout)view.findViewById(R.id.headerblock);
		mCommonHeader=(ImageView)view.findViewById(R.id.common_header);
		mHeaderText=(TextView)view.findViewById(R.id.headertext);
		
		mEditBlock=(RelativeLayout)view.findViewById(R.id.editblock);
		mBillTextLayout=(LinearLayout)view.findViewById(R.id.billtext_layout);
				
		mTipBlock=(LinearLayout)view.findViewById(R.id.tipblock);
		mTipLayout=(LinearLayout)view.findViewById(R.id.tiplayout);
				
		mTotalLayout=(LinearLayout)view.findViewById(R.id.totallayout);
		mTotalBlock=(LinearLayout)view.findViewById(R.id.totalblock);
		
		mSplitButtonLayout=(RelativeLayout)view.findViewById(R.id.splitbutton_layout);
				
		mBillText=(TextView)view.findViewById(R.id.billtext);
		mBillColon=(TextView)view.findViewById(R.id.billcolon);
		mSplitText=(TextView)view.findViewById(R.id.splittext);
		mDollarSignView=(TextView)view.findViewById(R.id.dollar);
		mDollarSignView.setTextColor(Color.DKGRAY);
		
		// This assumes the dollar sign's layout params carry margins; both placement routines
		// later cast the same params to RelativeLayout.LayoutParams.
		mDollarSignParams=(ViewGroup.MarginLayoutParams)mDollarSignView.getLayoutParams();
		mDollarSignRightMargin=mDollarSignParams.rightMargin;
		
		mAmountView=(EditText)view.findViewById(R.id.amount);
		mAmountView.setTextColor(Color.DKGRAY);
		mAmountView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mAmountView.addTextChangedListener(new AmountTextChangedListener());
		mAmountView.setOnClickListener(this);
		mAmountView.setOnLongClickListener(this);
		// Limits the amount to 10 characters and, through DigitsKeyListener(false, true), to
		// unsigned digits with a decimal point; setFilters replaces any filters set in the layout.
		InputFilter[] ifs  = new InputFilter[] {new InputFilter.LengthFilter(10), new DigitsKeyListener(false, true)};
		mAmountView.setFilters(ifs);
		
		mAmountView.setOnTouchListener(new View.OnTouchListener(){

			// Returning false lets the EditText still handle the touch itself, for cursor
			// placement and the click that selects all the text.
			public boolean onTouch(View v, MotionEvent event) {
				if(MotionEvent.ACTION_UP == event.getAction())
				{
					showSoftInput();
				}
				return false;
			}
			
		});
		
		// The first size pass is queued rather than run inline; it also places the dollar sign,
		// which needs the text sizes it sets.
		mUiHandler.sendEmptyMessage(UPDATE_ALL_TEXTSIZE);
		
	}
		
	/**
	 * Called only at the end of the text-size pass, after the label and amount sizes it measures
	 * have been applied.
	 */
	private void AdjustDollarSignLayout(){
		if(mBIsArabicLayout)
			AdjustArabicLayout();
		else
			AdjustNonArabicLayout();
	}
	
	/**
	 * Lays out bill label, colon, dollar sign and then amount: the amount's left padding skips all
	 * three measured widths plus the margin and 5 pixels, and the dollar sign starts after the
	 * label and colon.
	 */
	private void AdjustArabicLayout(){
		int MarginLeft = (int)(mResContext.getResources().getDimension(R.dimen.bill_text_margin_left)) + 5;
		
		TextPaint tp = mBillText.getPaint();
		float BillLength = TextSizeAdjuster.getLength(mBillText.getText().toString(), tp);
		
		tp = mDollarSignView.getPaint();
		float DollarSignLength = TextSizeAdjuster.getLength(mDollarSignView.getText().toString(), tp);
		
		tp = mBillColon.getPaint();
		float ColonLength = TextSizeAdjuster.getLength(mBillColon.getText().toString(), tp);
		
		mAmountView.setPadding((int)(DollarSignLength+ColonLength+BillLength) + MarginLeft, mAmountView.getPaddingTop(), mAmountView.getPaddingRight(), mAmountView.getPaddingBottom());
		
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)mDollarSignView.getLayoutParams();
		params.leftMargin=(int)(ColonLength+BillLength) + MarginLeft;
		mDollarSignView.setLayoutParams(params);
	}
	
	/**
	 * Right-aligns the amount in a box of editblock_width by setting its left padding to the width
	 * minus the text width minus the right padding, and puts the dollar sign just left of the
	 * text. For example, width 300, text 60 and right padding 10 give padding 230; a dollar sign
	 * of 20 then gets margin 210. Top and bottom padding are forced to 0.
	 */
	private void AdjustNonArabicLayout(){
		int EditTextLength=(int)mResContext.getResources().getDimension(R.dimen.editblock_width);
		
		TextPaint amountPaint = mAmountView.getPaint();
		float amountLength = TextSizeAdjuster.getLength(mAmountView.getText().toString(), amountPaint);
		
		mAmountView.setPadding(EditTextLength-(int)amountLength-mAmountView.getPaddingRight(), 0, mAmountView.getPaddingRight(), 0);
		
		amountPaint = mDollarSignView.getPaint();
		float DollarSignLength = TextSizeAdjuster.getLength(mDollarSignView.getText().toString(), amountPaint);
		
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)mDollarSignView.getLayoutParams();
		params.leftMargin=EditTextLength-(int)amountLength-(int)DollarSignLength-mAmountView.getPaddingRight();
		mDollarSignView.setLayoutParams(params);		
	}
	
	public boolean isHandleDirectionalKey() {
		return true;
	}

	public int getNotifyType() {
		return 20;
	}
	/**
	 * Drops only pending recalculations; keyboard-hide and dialog-cancel messages stay queued.
	 */
	private void clear() {
		mUiHandler.removeMessages(UPDATE_ALL_UI);
	}

	@Override
	public void onLayoutRemoved() {
		super.onLayoutRemoved();
		
		clear();
	}
	@Override
	public void onActivityDestroy() {
		super.onActivityDestroy();
		
		clear();
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what)
		{
			case 1:	// resume
				mAmountView.setFocusableInTouchMode(true);				
				mUiHandler.removeMessages(HIDE_SOFT_INPUT);				
				mUiHandler.sendEmptyMessageDelayed(UPDATE_ALL_UI, 2000); 
				Log.d(TAG,"Resume");
				break;
			case 2:	// pause
				mUiHandler.removeMessages(UPDATE_ALL_UI);		
				mUiHandler.sendEmptyMessage(CANCEL_SPLITTER_DIALOG);	
				mAmountView.setFocusableInTouchMode(false);				
				mUiHandler.sendEmptyMessageDelayed(HIDE_SOFT_INPUT, 1000);				
				break;
			default:				
				 break;
		}
		
	}
	@Override
	public void handleUiMessage(Message msg) {		
		switch(msg.what){
			case UPDATE_ALL_UI:
				onUpdateAllUi();
				break;
				
			case HIDE_SOFT_INPUT:
				hideSoftInput();
				break;
				
			case CANCEL_SPLITTER_DIALOG:
				// The cancel runs only while the dialog reports itself as showing.
				if(splitterDialog.GetDialogState())
					splitterDialog.SetCancelDialog();
				break;
			// Reloads orientation-dependent dimensions and drawables into the existing layout
			// params, checking each view for null; text sizing follows by fall-through.
			case ON_ORIENTATION:
			
				if(splitterDialog.GetDialogState())
					splitterDialog.updateAllUI();
				
				if(mTipPanel!=null)
				{
					ViewGroup.LayoutParams params=mTipPanel.getLayoutParams();
					params.height=(int)mResContext.getResources().getDimension(R.dimen.pannel_height);
					params.width=(int)mResContext.getResources().getDimension(R.dimen.pannel_width);
				}
				
				if(mCommonHeader!=null)
					mCommonHeader.setImageDrawable(mResContext.getResources().getDrawable(R.drawable.header));

				if(mHeaderText!=null)
				{
					ViewGroup.LayoutParams params=mHeaderText.getLayoutParams();
					((RelativeLayout.LayoutParams)params).leftMargin=(int)mResContext.getResources().getDimension(R.dimen.header_text_margin_left);
				}
				if(mEditBlock!=null)
				{
					ViewGroup.LayoutParams params=mEditBlock.getLayoutParams();
					params.height=(int)mResContext.getResources().getDimension(R.dimen.editblock_height);
					params.width=(int)mResContext.getResources().getDimension(R.dimen.editblock_width);
					((RelativeLayout.LayoutParams)params).topMargin=(int)mResContext.getResources().getDimension(R.dimen.editblock_margin_top);
				}
				
				if(mDollarSignView!=null)
				{
					ViewGroup.LayoutParams params=mDollarSignView.getLayoutParams();					
					int DollarMarRight = (int) (mResContext.getResources().getDimension(R.dimen.dollor_text_margin_right));
					((RelativeLayout.LayoutParams)params).rightMargin=(int)mDollarDynamicMarRight + DollarMarRight;
				}

				if(mBillTextLayout!=null)
				{
					ViewGroup.LayoutParams params=mBillTextLayout.getLayoutParams();					
					((RelativeLayout.LayoutParams)params).leftMargin=(int)mResContext.getResources().getDimension(R.dimen.bill_text_margin_left);
				}
				
				if(mTipBlock!=null)
				{
					ViewGroup.LayoutParams params=mTipBlock.getLayoutParams();
					((RelativeLayout.LayoutParams)params).topMargin=(int)mResContext.getResources().getDimension(R.dimen.tipblock_margin_top);
					params.height=(int)mResContext.getResources().getDimension(R.dimen.tip_button_height);
					params.width=(int)mResContext.getResources().getDimension(R.dimen.editblock_width);
				}
								
				if(mUpButton!=null)
				{
					mUpButton.setBackgroundDrawable(mResContext.getResources().getDrawable(R.drawable.up_button));
					mUpButton.setImageDrawable(mResContext.getResources().getDrawable(R.drawable.up_icon));
				}
				
				if(mDownButton!=null)
				{
					mDownButton.setBackgroundDrawable(mResContext.getResources().getDrawable(R.drawable.down_button));
					mDownButton.setImageDrawable(mResContext.getResources().getDrawable(R.drawable.down_icon));
				}
				
				if(mTipLayout!=null)
				{
					ViewGroup.LayoutParams params=mTipLayout.getLayoutParams();
					params.width=(int)mResContext.getResources().getDimension(R.dimen.tip_layout_width);
					// The width limits are refreshed here so that the next update measures against
					// the new row width.
					mMaxTipWidth=params.width;
					mMaxTotalWidth=mMaxTipWidth;

				}
				if(mTipTitleView!=null)
				{
					ViewGroup.LayoutParams params=mTipTitleView.getLayoutParams();
					((LinearLayout.LayoutParams)params).leftMargin=(int)mResContext.getResources().getDimension(R.dimen.tip_text_margin_left);

				}
				
				if(mTotalBlock!=null)
				{
					ViewGroup.LayoutParams params=mTotalBlock.getLayoutParams();
					((RelativeLayout.LayoutParams)params).topMargin=(int)mResContext.getResources().getDimension(R.dimen.totalblock_margin_top);
					params.height=(int)mResContext.getResources().getDimension(R.dimen.split_button_height);
					params.width=(int)mResContext.getResources().getDimension(R.dimen.editblock_width);
				}
				
				if(mSplitButton!=null)
				{
					mSplitButton.setBackgroundDrawable(mResContext.getResources().getDrawable(R.drawable.button_state));
					ViewGroup.LayoutParams params=mSplitButton.getLayoutParams();
					params.height=(int)mResContext.getResources().getDimension(R.dimen.split_button_height);
					params.width=(int)mResContext.getResources().getDimension(R.dimen.split_button_width);
				}				

				if(mTotalLayout!=null)
				{
					ViewGroup.LayoutParams params=mTotalLayout.getLayoutParams();
					params.width=(int)mResContext.getResources().getDimension(R.dimen.tip_layout_width);
				}
				
				if(mSplitButtonLayout!=null)
				{
					ViewGroup.LayoutParams params=mSplitButtonLayout.getLayoutParams();
					params.width=(int)mResContext.getResources().getDimension(R.dimen.split_button_width);
				}
				
				if(mTotalTitleView!=null)
				{
					ViewGroup.LayoutParams params=mTotalTitleView.getLayoutParams();
					((LinearLayout.LayoutParams)params).leftMargin=(int)mResContext.getResources().getDimension(R.dimen.tip_text_margin_left);

				}
				if(mMoodView!=null)
				{
					ViewGroup.LayoutParams params=mMoodView.getLayoutParams();
					((RelativeLayout.LayoutParams)params).leftMargin=(int)mResContext.getResources().getDimension(R.dimen.mood_margin_left);
					((RelativeLayout.LayoutParams)params).topMargin=(int)mResContext.getResources().getDimension(R.dimen.mood_margin_top);
				}
				// fall through: text sizes are updated after an orientation change as well
			case UPDATE_ALL_TEXTSIZE:
				// Sizes come as an array indexed by role. The percentage view shares index 6 with
				// the tip title, and the shrink limits come from indexes 6 and 8, so a result
				// never starts larger than its label.
				Locale CurrentLocale =mResContext.getResources().getConfiguration().locale;
				float[] widgetTextSize = TextSizeAdjuster.getMuiTextSizeByLocale(CurrentLocale.getLanguage(), mResContext);

				mHeaderText.setTextSize(widgetTextSize[0]);
				mAmountView.setTextSize(widgetTextSize[1]);
				mDollarSignView.setTextSize(widgetTextSize[2]);
				
				mBillText.setTextSize(widgetTextSize[4]);
				mBillColon.setTextSize(widgetTextSize[5]);
				mTipTitleView.setTextSize(widgetTextSize[6]);
				mTipColonView.setTextSize(widgetTextSize[7]);
				mPercentageView.setTextSize(widgetTextSize[6]);
				mSplitText.setTextSize(widgetTextSize[3]);
				
				mTotalTitleView.setTextSize(widgetTextSize[8]);
				mTotalColonView.setTextSize(widgetTextSize[9]);

				mMaxTipSize=widgetTextSize[6];
				mMaxTotalSize=widgetTextSize[8];
				
				// Runs last because both placements measure text at the sizes just set.
				AdjustDollarSignLayout();				
				break;
			default:
				 super.handleUiMessage(msg);
				 break;
		}
	}
	
	/**
	 * Forwards the long press to the host activity as if the host view had been long-pressed; it
	 * returns false when either host field is missing, so the event counts as unconsumed.
	 */
	private boolean emulateLongClickOnLauncher()
	{
		boolean bResult=false;
		
		if((mHostView!=null)&&(mHostActivity!=null))
		{
			((View.OnLongClickListener)mHostActivity).onLongClick(mHostView);
			bResult=true;
		}
		
		return bResult;
	}

	/**
	 * Up and down change the percentage by one within 0 to 99; at 99 another up changes nothing
	 * and queues no update. A tap on the amount field selects all of its text, so typing replaces
	 * it.
	 */
	public void onClick(View v) {
		if(v == mUpButton)
		{
			if((miPercentage+1)<=PERCENTAGE_MAX){
				miPercentage++;
				mUiHandler.sendEmptyMessageDelayed(UPDATE_ALL_UI,1);
			}
		}
		else if(v == mDownButton)
		{
			if((miPercentage-1)>=PERCENTAGE_MIN){
				miPercentage--;
				mUiHandler.sendEmptyMessageDelayed(UPDATE_ALL_UI,1);
			}
		}
		else if(v == mSplitButton)
		{
			// Passes the last computed total, which is 0.0 if no update has run since inflate.
			splitterDialog.ShowDialog(mdTotal);
			
		}else if(v==mAmountView){
			mAmountView.setSelection(0,mAmountView.getText().length());
		}
		
	}

	public boolean onLongClick(View view) {
		 return emulateLongClickOnLauncher();		
	}
	
	/**
	 * Uses the front of the queue so that the layout reflow runs before any update already
	 * pending.
	 */
	protected void onLandscape() {
		Message msg = mUiHandler.obtainMessage(ON_ORIENTATION);
		mUiHandler.sendMessageAtFrontOfQueue(msg);
	}

	protected void onPortrait() {
		// Both orientations share one handler, since the dimension resources it reads resolve for
		// the current configuration.
		onLandscape();
	}

	/**
	 * Validates and normalizes the amount after each edit. Each setText here re-enters the
	 * watcher, and the rewritten text passes on that second call; "0", for example, parses to zero
	 * with no fraction, so it is not rewritten again.
	 */
	private class AmountTextChangedListener implements TextWatcher{
		
		public void afterTextChanged(Editable s) 
		{
			String str=null;
			try
			{
				double AmountSave=mdAmount;
				str=s.toString();
				int length=str.length();
				// Empty text becomes "0" with the cursor at the end, so the field is never blank.
				if(length==0)
				{
					mdAmount=0;
					String strBack=Integer.toString(0);
					mAmountView.setText(strBack);
					mAmountView.setSelection(strBack.length());
				}
				else
				{
					mdAmount=Double.parseDouble(str);
					
					if(length==2 )
	            	{
						// A leading zero not followed by a point is stripped, so "05" becomes "5".
						// Two-character input skips the decimal-place check.
						if(str.charAt(0)=='0' && str.charAt(1)!='.')
						{
		            		String strBack=Integer.toString((int)mdAmount);
		            		mAmountView.setText(strBack);
		            		mAmountView.setSelection(strBack.length());	
		            	}
	            	}
					else
					{
						// Reject input with more than two decimal places
						double AmountScale=mdAmount*100;
						// With "12.345", 1234.5 plus 0.5 floors to 1235, a difference of -0.5, so
						// the edit is rejected. With "12.34" the difference is near zero, so it is
						// kept. A restore goes through Double.toString, so an earlier 12 comes
						// back as "12.0".
						double Amounttemp=0.5+AmountScale;
			            double differential = AmountScale - Math.floor(Amounttemp);		            
			            
		            	if(Math.abs(differential)>0.01)
		            	{
		            		mdAmount=AmountSave;
		            		String strBack=Double.toString(mdAmount);
		            		mAmountView.setText(strBack);
		            		mAmountView.setSelection(strBack.length());
		            	}
					}
				}

			}
			catch(Exception e)
			{
				// Text that does not parse, such as a lone ".", resets the amount and the field to
				// zero with the cursor after the single digit.
				Log.d(TAG,"afterTextChanged exception,str="+str);
				mdAmount=0;
				mAmountView.setText(Integer.toString(0));
				mAmountView.setSelection(1);
			}
			// Every path queues a recalculation, including the calls re-entered through setText,
			// so one rewrite queues more than one update.
			mUiHandler.sendEmptyMessage(UPDATE_ALL_UI);			
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		
	}
}
