/*
 * Fills the five view fields of a QuizTypeAdapter.DataHolder by resource ID from a row view. It
 * fails with an exception naming the field when a view is missing or has another type. unbind
 * nulls the fields again and can run only once.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class QuizTypeAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  public QuizTypeAdapter.DataHolder target;

  @UiThread
  public QuizTypeAdapter$DataHolder_ViewBinding(QuizTypeAdapter.DataHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_mega_prize = Utils.findRequiredViewAsType(source, R.id.tv_mega_prize, "field 'tv_mega_prize'", TextView.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizTypeAdapter.DataHolder target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tv_title = null;
    target.iv_header = null;
    target.tv_mega_prize = null;
    target.tv_play = null;
    target.cv = null;
  }
}
