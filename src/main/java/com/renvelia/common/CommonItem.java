/*
 * Holds one grid entry: an icon and a label resolved once from resources at construction, plus an
 * optional Intent that startActivity launches from the stored Context.
 */
package com.renvelia.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class CommonItem {
  private static final String TAG = "CommonItem";

  private Context mContext;
  private Intent mIntent;
  private Drawable mDrawable;
  private String mContent;

  public CommonItem(Context context, @DrawableRes int resId, @StringRes int stringRes, Intent intent) {
    mContext = context;
    mIntent = intent;
    mDrawable = ContextCompat.getDrawable(context, resId);
    mContent = context.getString(stringRes);
  }

  /**
   * A null Intent is logged and ignored rather than thrown; otherwise the stored Context starts
   * it.
   */
  public void startActivity() {
    if (mIntent == null) {
      Log.e(TAG, "NullPointerException: mIntent is null");
      return;
    }
    mContext.startActivity(mIntent);
  }

  public Drawable getDrawable() {
    return mDrawable;
  }

  /**
   * Setters replace the values that were resolved at construction.
   */
  public void setDrawable(Drawable mDrawable) {
    this.mDrawable = mDrawable;
  }

  public String getContent() {
    return mContent;
  }

  public void setContent(String mContent) {
    this.mContent = mContent;
  }
}
