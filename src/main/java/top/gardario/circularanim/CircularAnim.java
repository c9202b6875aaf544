package top.gardario.circularanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Circular reveal over a whole activity: a view filled with the given colour grows in a circle
 * from the trigger view's centre until it covers the window, then the listener runs.
 */
public class CircularAnim {
    public static final long DURATION = 618;

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public static FullActivityBuilder fullActivity(Activity activity, View triggerView) {
        return new FullActivityBuilder(activity, triggerView);
    }

    public static class FullActivityBuilder {
        private final Activity activity;
        private final View triggerView;
        private int colorOrImageRes = android.R.color.white;

        FullActivityBuilder(Activity activity, View triggerView) {
            this.activity = activity;
            this.triggerView = triggerView;
        }

        public FullActivityBuilder colorOrImageRes(int colorOrImageRes) {
            this.colorOrImageRes = colorOrImageRes;
            return this;
        }

        public void go(OnAnimationEndListener listener) {
            int[] location = new int[2];
            triggerView.getLocationInWindow(location);
            int cx = location[0] + triggerView.getWidth() / 2;
            int cy = location[1] + triggerView.getHeight() / 2;

            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            int w = decorView.getWidth();
            int h = decorView.getHeight();
            // The farthest corner from the centre sets the radius that covers the whole window.
            float finalRadius = (float) Math.hypot(Math.max(cx, w - cx), Math.max(cy, h - cy));

            ImageView cover = new ImageView(activity);
            cover.setImageResource(colorOrImageRes);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            decorView.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            Animator anim = ViewAnimationUtils.createCircularReveal(cover, cx, cy, triggerView.getWidth() / 2f, finalRadius);
            anim.setDuration(DURATION);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd();
                    // The cover stays a moment so the next screen opens behind it.
                    cover.postDelayed(() -> decorView.removeView(cover), DURATION);
                }
            });
            anim.start();
        }
    }
}
