/*
 * Holds typed references to the scoreboard card layout's root and its thirteen children: two
 * LinearLayouts, five ImageViews and six TextViews. Callers get an instance either from inflate,
 * which inflates the layout, optionally attaches it and then binds, or from bind with a view they
 * already inflated. bind checks the children in declaration order and fails fast on the first
 * missing one. A layout edit that drops or renames any of these ids therefore makes every call
 * throw rather than return a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

/** The scoreboard cards of the batch overview. */
public final class LayoutBatchScoreCardsBinding implements ViewBinding {
  /**
   * Same object as the view bind received, kept as a LinearLayout after the cast.
   */
  public final LinearLayout rootView;

  public final LinearLayout cardFooter;
  public final LinearLayout cardScoreboard;
  public final ImageView imgArrow;
  public final ImageView imgInfo;
  public final ImageView imgInfo2;
  public final ImageView imgScoreCardGradient;
  public final ImageView imgStarChallenge;
  public final TextView tvChallengeTitle;
  public final TextView tvCtaBtn;
  public final TextView tvInfoPrice;
  public final TextView tvInfoPrice2;
  public final TextView tvInfoTitle;
  public final TextView tvInfoTitle2;

  /**
   * Private, so every instance has passed the null checks in bind. The parameter order must match
   * the call at the end of bind; the ImageView and TextView arguments share types, so a swap there
   * would still compile.
   */
  private LayoutBatchScoreCardsBinding(LinearLayout rootView, LinearLayout cardFooter, LinearLayout cardScoreboard, ImageView imgArrow, ImageView imgInfo, ImageView imgInfo2, ImageView imgScoreCardGradient, ImageView imgStarChallenge, TextView tvChallengeTitle, TextView tvCtaBtn, TextView tvInfoPrice, TextView tvInfoPrice2, TextView tvInfoTitle, TextView tvInfoTitle2) {
    this.rootView = rootView;
    this.cardFooter = cardFooter;
    this.cardScoreboard = cardScoreboard;
    this.imgArrow = imgArrow;
    this.imgInfo = imgInfo;
    this.imgInfo2 = imgInfo2;
    this.imgScoreCardGradient = imgScoreCardGradient;
    this.imgStarChallenge = imgStarChallenge;
    this.tvChallengeTitle = tvChallengeTitle;
    this.tvCtaBtn = tvCtaBtn;
    this.tvInfoPrice = tvInfoPrice;
    this.tvInfoPrice2 = tvInfoPrice2;
    this.tvInfoTitle = tvInfoTitle;
    this.tvInfoTitle2 = tvInfoTitle2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutBatchScoreCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_batch_score_cards, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBatchScoreCardsBinding bind(View rootView) {
    // Example: if img_info2 is absent, the first five lookups succeed, the sixth returns null, id
    // is left at R.id.img_info2, and the thrown message names that resource.
    int id;
    missingId: {
      id = R.id.card_footer;
      LinearLayout cardFooter = rootView.findViewById(id);
      if (cardFooter == null) {
        break missingId;
      }

      id = R.id.card_scoreboard;
      LinearLayout cardScoreboard = rootView.findViewById(id);
      if (cardScoreboard == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_info2;
      ImageView imgInfo2 = rootView.findViewById(id);
      if (imgInfo2 == null) {
        break missingId;
      }

      id = R.id.img_score_card_gradient;
      ImageView imgScoreCardGradient = rootView.findViewById(id);
      if (imgScoreCardGradient == null) {
        break missingId;
      }

      id = R.id.img_star_challenge;
      ImageView imgStarChallenge = rootView.findViewById(id);
      if (imgStarChallenge == null) {
        break missingId;
      }

      id = R.id.tv_challenge_title;
      TextView tvChallengeTitle = rootView.findViewById(id);
      if (tvChallengeTitle == null) {
        break missingId;
      }

      id = R.id.tv_cta_btn;
      TextView tvCtaBtn = rootView.findViewById(id);
      if (tvCtaBtn == null) {
        break missingId;
      }

      id = R.id.tv_info_price;
      TextView tvInfoPrice = rootView.findViewById(id);
      if (tvInfoPrice == null) {
        break missingId;
      }

      id = R.id.tv_info_price2;
      TextView tvInfoPrice2 = rootView.findViewById(id);
      if (tvInfoPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = rootView.findViewById(id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_title2;
      TextView tvInfoTitle2 = rootView.findViewById(id);
      if (tvInfoTitle2 == null) {
        break missingId;
      }

      return new LayoutBatchScoreCardsBinding((LinearLayout) rootView, cardFooter, cardScoreboard, imgArrow, imgInfo, imgInfo2, imgScoreCardGradient, imgStarChallenge, tvChallengeTitle, tvCtaBtn, tvInfoPrice, tvInfoPrice2, tvInfoTitle, tvInfoTitle2);
    }
    // Reached only through a break from the block above, so id is always the id of a lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
