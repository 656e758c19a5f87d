/*
 * Supplies text sizes read from integer resources and measures string width.
 * getMuiTextSizeByLocale returns ten sizes in a fixed order, and getMuiDialogTextSizeByLocale
 * returns two, which SplitterDialog.updateAllUI reads at index 0 and 1. Callers index these arrays
 * by position, so adding or reordering entries means changing them too.
 */
package com.htc.rosiewidgets.tipcalculator;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;

public class TextSizeAdjuster
{

    /**
     * Sums the width of each character in text as measured by paint; empty text gives 0.
     */
    public static float getLength(String text,Paint paint)
    {
          // One slot per character; a null text throws here on length().
          float[] widthtext = new float [text.length()];
          float sumvalues=0;
          // Fills one advance width per character, using the paint's current typeface and size.
          paint.getTextWidths(text, widthtext);
          for(int n=0;n<widthtext.length;n++){
              sumvalues=sumvalues+widthtext[n];
          }
        return sumvalues;
    }
    public static float[] getMuiTextSizeByLocale(String locale,Context ResContext)
    {
    	int i = 0;
    	// Ten slots filled in this order: header, amount, dollar, split, bill, bill colon, tip,
    	// tip colon, total, total colon.
    	float[] AllTextSize = new float[10];
    	// Both branches read the same resources in the same order; for "zh" a log line is also
    	// written.
    	if(locale.equals("zh"))
		{   Log.i("TextSizeAdjuster","zh");
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.header_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.amount_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.dollar_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.split_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.bill_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.billcolon_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.tip_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.tipcolon_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.total_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.totalcolon_textsize);
		}else {
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.header_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.amount_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.dollar_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.split_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.bill_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.billcolon_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.tip_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.tipcolon_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.total_textsize);
			AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.totalcolon_textsize);
		}
    	return AllTextSize;
    }
    
	public static float[] getMuiDialogTextSizeByLocale(String locale,Context ResContext)
    {
    	// Slot 0 holds the dialog body size and slot 1 the gauge max label size; the locale
    	// argument does not change either one.
    	float[] AllTextSize = new float[2];
    	int i = 0;
    	AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.dialog_textsize);
		AllTextSize[i++] = ResContext.getResources().getInteger(R.integer.gagemax_textsize);
		return AllTextSize;
    }
}
