/*
 * Looks up the views of a scoreboard layout by id under a LinearLayout root and keeps them in
 * final fields. bind checks each view in a fixed order. It builds the binding once all are found
 * and otherwise throws, naming the first id it could not find. The root also fills llRoot, so that
 * field and rootView hold the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class ScoreboardBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final android.widget.ImageView ivBottomPoints;

  public final android.widget.ImageView ivNext;

  public final android.widget.ImageView ivPoints;

  public final android.widget.ImageView ivRank;

  /**
   * Not found by id: bind fills it with the root view itself.
   */
  public final LinearLayout llRoot;

  public final LinearLayout llPoints;

  public final LinearLayout llRank;

  public final android.widget.RelativeLayout rlBackgroundImage;

  public final android.widget.RelativeLayout rlMain;

  public final android.widget.RelativeLayout rlWinPoints;

  public final android.widget.TextView textPoints;

  public final android.widget.TextView textRank;

  public final android.widget.TextView tvMissingOut;

  public final android.widget.TextView tvPoints;

  public final android.widget.TextView tvRank;

  public final android.widget.TextView tvScoreboard;

  public final android.widget.TextView tvWinPoints;

  /**
   * Stores every view as given with no checks; bind is what ensures none is null.
   */
  public ScoreboardBinding(LinearLayout rootView, ImageView ivBottomPoints,
      ImageView ivNext, ImageView ivPoints, ImageView ivRank,
      LinearLayout llRoot, LinearLayout llPoints, LinearLayout llRank,
      RelativeLayout rlBackgroundImage, RelativeLayout rlMain,
      RelativeLayout rlWinPoints, TextView textPoints, TextView textRank,
      TextView tvMissingOut, TextView tvPoints, TextView tvRank,
      TextView tvScoreboard, TextView tvWinPoints) {
    this.rootView = rootView;
    this.ivBottomPoints = ivBottomPoints;
    this.ivNext = ivNext;
    this.ivPoints = ivPoints;
    this.ivRank = ivRank;
    this.llRoot = llRoot;
    this.llPoints = llPoints;
    this.llRank = llRank;
    this.rlBackgroundImage = rlBackgroundImage;
    this.rlMain = rlMain;
    this.rlWinPoints = rlWinPoints;
    this.textPoints = textPoints;
    this.textRank = textRank;
    this.tvMissingOut = tvMissingOut;
    this.tvPoints = tvPoints;
    this.tvRank = tvRank;
    this.tvScoreboard = tvScoreboard;
    this.tvWinPoints = tvWinPoints;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides the error text: if ivNext and tvRank are both absent, the message names
   * ivNext because its check breaks out first.
   */
  public static ScoreboardBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivBottomPoints;
      ImageView ivBottomPoints = rootView.findViewById(R.id.ivBottomPoints);
      if (ivBottomPoints == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(R.id.ivNext);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPoints;
      ImageView ivPoints = rootView.findViewById(R.id.ivPoints);
      if (ivPoints == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = rootView.findViewById(R.id.ivRank);
      if (ivRank == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot produce the missing-id
      // error. A root that is not a LinearLayout throws ClassCastException here instead, before
      // the later lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.llPoints;
      LinearLayout llPoints = rootView.findViewById(R.id.llPoints);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.llRank;
      LinearLayout llRank = rootView.findViewById(R.id.llRank);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.rlBackgroundImage;
      RelativeLayout rlBackgroundImage = rootView.findViewById(R.id.rlBackgroundImage);
      if (rlBackgroundImage == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = rootView.findViewById(R.id.rl_main);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlWinPoints;
      RelativeLayout rlWinPoints = rootView.findViewById(R.id.rlWinPoints);
      if (rlWinPoints == null) {
        break missingId;
      }

      id = R.id.textPoints;
      TextView textPoints = rootView.findViewById(R.id.textPoints);
      if (textPoints == null) {
        break missingId;
      }

      id = R.id.textRank;
      TextView textRank = rootView.findViewById(R.id.textRank);
      if (textRank == null) {
        break missingId;
      }

      id = R.id.tvMissingOut;
      TextView tvMissingOut = rootView.findViewById(R.id.tvMissingOut);
      if (tvMissingOut == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = rootView.findViewById(R.id.tvPoints);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = rootView.findViewById(R.id.tvRank);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvScoreboard;
      TextView tvScoreboard = rootView.findViewById(R.id.tvScoreboard);
      if (tvScoreboard == null) {
        break missingId;
      }

      // Last lookup; once it passes, every view passed to the constructor is non-null.
      id = R.id.tvWinPoints;
      TextView tvWinPoints = rootView.findViewById(R.id.tvWinPoints);
      if (tvWinPoints == null) {
        break missingId;
      }

      // rootLayout and the cast rootView are the same object, passed both as the root and as
      // llRoot.
      return new ScoreboardBinding((LinearLayout) rootView, ivBottomPoints, ivNext, ivPoints, ivRank,
          rootLayout, llPoints, llRank, rlBackgroundImage, rlMain, rlWinPoints, textPoints,
          textRank, tvMissingOut, tvPoints, tvRank, tvScoreboard, tvWinPoints);
    }
    // Reached only through a break; id holds the lookup that failed, and getResourceName expands
    // it to the full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
