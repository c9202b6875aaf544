/*
 * Bottom sheet that asks for a star rating through a Lottie animation, with a looping hand hint. A
 * touch on the bar picks a star from 1 to 5 and plays the animation between the old and new star.
 * The animation-end listener then either shows the rate button or thanks the user and closes. The
 * caller supplies onRate and onCancel through the setters, which run when their buttons are
 * tapped.
 */
package com.syrotia.pakistantv.Models;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syrotia.pakistantv.R;
import com.syrotia.pakistantv.Utils.Utilsrate;

public class RateUsDialog extends BottomSheetDialogFragment {
  private LottieAnimationView lottieRatingBar;
  private LottieAnimationView handAnimation;
  private TextView rateButton;
  private ImageView closeButton;
  /**
   * Defaults to a no-op so the close button can call it without a null check; onRate has no
   * default and is checked before running.
   */
  private Runnable onCancel = () -> {};
  private Runnable onRate;
  /**
   * True until the first animation end with a rating of 3 or less, which is the end of the intro
   * playback, so that end is not taken as a low rating.
   */
  private boolean first = true;
  /**
   * Index of the last chosen star; the listener resets it to 0 after the intro, so the first touch
   * animates from progress 0.
   */
  private int previousRating = 5;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.rate_dialog, container, false);

    lottieRatingBar = view.findViewById(R.id.lottieRatingBar);
    handAnimation = view.findViewById(R.id.hand);
    rateButton = view.findViewById(R.id.rate);
    closeButton = view.findViewById(R.id.close);

    rateButton.setOnClickListener(v -> {
      if (onRate != null) {
        onRate.run();
      }
      dismiss();
    });

    closeButton.setOnClickListener(v -> {
      onCancel.run();
      dismiss();
    });

    lottieRatingBar.playAnimation();

    lottieRatingBar.setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        int width = lottieRatingBar.getWidth();
        double touchX = event.getX();

        // Map the touch position to a star from 1 to 5
        int rating = (int) (touchX / (width / 5.0)) + 1;

        // Animation progress at each star position
        float[] progressValues = {
          0.00F, 0.16363636F, 0.29090908F, 0.42727274F, 0.54545456F, 0.6727273F
        };

        // Moving down starts one star below the new rating; moving up starts at the old one. Going
        // from 2 to 4 plays 0.2909 to 0.5454; going from 4 to 2 plays 0.1636 to 0.2909.
        float minProgress = previousRating > rating ? progressValues[rating - 1] : progressValues[previousRating];
        float maxProgress = rating <= 6 ? progressValues[rating] : 1F;

        // Stored before playback so onAnimationEnd judges the new rating.
        previousRating = rating;

        lottieRatingBar.setMinAndMaxProgress(minProgress, maxProgress);
        lottieRatingBar.playAnimation();

        // Consuming ACTION_DOWN keeps the gesture on the bar.
        return true;
      }
      return false;
    });

    // The hand loops only frames 49 to 108 of its animation.
    handAnimation.setMinAndMaxFrame(49, 108);
    handAnimation.playAnimation();

    lottieRatingBar.addAnimatorListener(new Animator.AnimatorListener() {

      // Per-listener flag, so only the very first end, after the intro, runs this block.
      boolean ended = false;
      @Override
      public void onAnimationStart(Animator animator) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        if (!ended) {
          // Half a second after the intro finishes, the bar snaps back to empty.
          new Handler().postDelayed(() -> lottieRatingBar.setFrame(0), 500L);
          ended = true;
          previousRating = 0;
        }
        // A choice of 4 or 5 stars reveals the rate button, whose tap runs onRate and then
        // dismisses.
        if (previousRating > 3) {
          rateButton.setVisibility(View.VISIBLE);
        } else {
          // On later ends, a choice of 1 to 3 stars shows the thanks toast, records the rating
          // through Utilsrate and closes the sheet.
          if (!first) {
            Toast.makeText(requireContext(), "Thanks for your feedback", Toast.LENGTH_SHORT).show();
            if (getActivity() != null) {
              // Guarded because requireActivity throws if the fragment is no longer attached.
              Utilsrate.ratingObtained(requireActivity(), true);
            }
            dismiss();
          }
          first = false;
        }
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });

    return view;
  }

  /**
   * Replaces the no-op; it runs before dismiss when the close button is tapped.
   */
  public void setOnCancel(Runnable onCancel) {
    this.onCancel = onCancel;
  }

  /**
   * Until this is set, the rate button only dismisses the sheet.
   */
  public void setOnRate(Runnable onRate) {
    this.onRate = onRate;
  }

}
