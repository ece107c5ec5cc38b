/*
 * Binds VideoFragment's recyclerView and llanasayfa fields to the layout and routes clicks on
 * llanasayfa to llanasayfaGit through a debouncing listener. unbind clears both fields and the
 * listener, and it may be called only once.
 */
package com.velroto.mobilapp.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class VideoFragment_ViewBinding implements Unbinder {
  public VideoFragment target;

  public View viewLlAnasayfa;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // llanasayfa is both a field and a click target, so it is found once and then cast, and the
    // same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.llanasayfa, "field 'llanasayfa' and method 'llanasayfaGit'");
    target.llanasayfa = Utils.castView(view, R.id.llanasayfa, "field 'llanasayfa'", LinearLayout.class);
    viewLlAnasayfa = view;
    view.setOnClickListener(new LlAnasayfaGitClick(target));
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llanasayfa = null;

    viewLlAnasayfa.setOnClickListener(null);
    viewLlAnasayfa = null;
  }
}
