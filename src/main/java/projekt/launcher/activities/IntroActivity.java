/*
 * Runs a full-screen intro: onCreate hides the system bars, inflates the view binding, sets the
 * title and plays the welcome animation. A listener shows only the icon during playback. When
 * playback ends it swaps in the welcome screen and fades in three descriptions over staggered
 * durations. Two seconds later it posts an IntroStartTask for this activity. The binding field is
 * shared by onCreate and the listener callbacks, and it is assigned before playAnimation starts,
 * so the callbacks can use it. Back presses are ignored.
 */
package projekt.launcher.activities;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.android.launcher3.BaseActivity;
import com.android.launcher3.IntroBinding;
import com.android.launcher3.IntroStartTask;

import projekt.launcher.R;

/**
 * Intro screen: plays the welcome animation, then fades in the intro text.
 */
public final class IntroActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned in onCreate before the animation starts and read later by the animator callbacks.
     */
    public IntroBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full screen: hide the status and navigation bars.
        {
            // The new flags are ORed onto the current ones, so any visibility flags already set
            // stay in place.
            final int flags = getWindow().getDecorView().getSystemUiVisibility();
            getWindow().getDecorView().setSystemUiVisibility(flags
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        binding = IntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The title resource is a format template, and the app name is substituted into it.
        binding.title.setText(String.format(getString(R.string.intro_slide_title),
                getString(R.string.app_name)));

        binding.animationView.setAnimation(R.raw.welcome_icon);
        // A speed of 1.2 plays the animation 20% faster than its authored timing.
        binding.animationView.setSpeed(1.2f);
        binding.animationView
                .addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // While the animation plays, only the icon view shows and the welcome
                        // screen stays hidden.
                        binding.welcomeIcon.setVisibility(View.VISIBLE);
                        binding.welcomeScreen.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // At the end the two views trade places, so the welcome screen replaces
                        // the icon.
                        binding.welcomeIcon.setVisibility(View.GONE);
                        binding.welcomeScreen.setVisibility(View.VISIBLE);

                        {
                            final DecelerateInterpolator interpolator =
                                    new DecelerateInterpolator();
                            final AlphaAnimation fadeInAnimation =
                                    new AlphaAnimation(0, 1);
                            fadeInAnimation.setInterpolator(interpolator);
                            // The welcome screen and description1 each fade in over one second.
                            fadeInAnimation.setDuration(1_000);
                            binding.welcomeScreen.setAnimation(fadeInAnimation);
                        }

                        {
                            // Each description is made visible before its animation is attached,
                            // so the fade starts from an already visible view.
                            binding.description1.setVisibility(View.VISIBLE);
                            final DecelerateInterpolator interpolator =
                                    new DecelerateInterpolator();
                            final AlphaAnimation fadeInAnimation =
                                    new AlphaAnimation(0, 1);
                            fadeInAnimation.setInterpolator(interpolator);
                            fadeInAnimation.setDuration(1_000);
                            binding.description1.setAnimation(fadeInAnimation);
                        }

                        {
                            binding.description2.setVisibility(View.VISIBLE);
                            final DecelerateInterpolator interpolator =
                                    new DecelerateInterpolator();
                            final AlphaAnimation fadeInAnimation =
                                    new AlphaAnimation(0, 1);
                            fadeInAnimation.setInterpolator(interpolator);
                            // The fades all start together, but with durations of 1, 2 and 3
                            // seconds the descriptions finish one after another.
                            fadeInAnimation.setDuration(2_000);
                            binding.description2.setAnimation(fadeInAnimation);
                        }

                        {
                            binding.description3.setVisibility(View.VISIBLE);
                            final DecelerateInterpolator interpolator =
                                    new DecelerateInterpolator();
                            final AlphaAnimation fadeInAnimation =
                                    new AlphaAnimation(0, 1);
                            fadeInAnimation.setInterpolator(interpolator);
                            fadeInAnimation.setDuration(3_000);
                            binding.description3.setAnimation(fadeInAnimation);
                        }

                        // Posted on the animation view's handler with a 2000 ms delay. At that
                        // point description2 has finished fading, but description3 is still one
                        // second from done.
                        binding.animationView.postDelayed(new IntroStartTask(
                                IntroActivity.this, 1), 2_000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        // We don't do anything here.
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        // We don't do anything here.
                    }
                });
        binding.animationView.playAnimation();
    }

    /**
     * No call to super, so the inherited back handling is skipped and the user cannot leave the
     * intro with back.
     */
    @Override
    public void onBackPressed() {
        // We don't do anything here.
    }
}
