/*
 * Drives a GiftView through its entry, combo and exit. slideIn and the private slideOut move the
 * view horizontally between -700 and 0 over 400 ms with deceleration, and report the start and end
 * of each slide back to the GiftView. showComboNumber updates the combo counter found inside
 * animationView. The slides are started before their sets are returned.
 */
package com.elvovel.chatroom.chatroom.gift.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.gift.view.GiftView;
import com.elvovel.chatroom.chatroom.gift.view.NumberTextView;

public class GiftAnimator implements GiftAnimationCallback
{
	@Override public AnimatorSet slideIn(final GiftView giftView, View animationView)
	{
		ObjectAnimator slideIn = AnimatorHelper.translateX(giftView, -700, 0f, 400,
				new DecelerateInterpolator());
		// Both slide directions use the same callbacks, so these calls alone do not tell the
		// GiftView whether the slide was an entry or an exit. It is told that a slide started and,
		// at the end, that it finished.
		slideIn.addListener(new AnimatorListenerAdapter()
		{
			@Override public void onAnimationStart(Animator animation)
			{
				giftView.onSlideAnimationStart();
			}

			@Override public void onAnimationEnd(Animator animation)
			{
				giftView.setSlideFinished(true);
			}
		});
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(slideIn);
		animatorSet.start();

		return animatorSet;
	}

	@Override
	public AnimatorSet showComboNumber(final GiftView giftView, View animationView, boolean firstAppear)
	{
		final NumberTextView mComboNum = (NumberTextView) animationView.findViewById(R.id.animation_num);
		// On the first appearance the number is shown at once and onComboShown is called
		// synchronously. Later combos wait for the 250 ms pulse to end before reporting, so the
		// GiftView learns of each combo only once it has been shown.
		if (firstAppear)
		{
			mComboNum.setVisibility(View.VISIBLE);
			mComboNum.showNumber(giftView.getCombo() + "");
			giftView.onComboShown();
		}
		else
		{
			ObjectAnimator pulse = AnimatorHelper.pulseScale(mComboNum);
			pulse.addListener(new AnimatorListenerAdapter()
			{
				@Override public void onAnimationStart(Animator animation)
				{

				}

				@Override public void onAnimationEnd(Animator animation)
				{
					giftView.onComboShown();
				}
			});
			pulse.start();
		}

		// Both branches return null. The pulse, when there is one, is already running and is not
		// handed back.
		return null;
	}

	@NonNull private AnimatorSet slideOut(final GiftView giftView)
	{
		ObjectAnimator slideOut = AnimatorHelper.translateX(giftView, 0f, -700, 400,
				new DecelerateInterpolator());
		slideOut.addListener(new AnimatorListenerAdapter()
		{
			@Override public void onAnimationStart(Animator animation)
			{
				giftView.onSlideAnimationStart();
			}

			@Override public void onAnimationEnd(Animator animation)
			{
				giftView.setSlideFinished(true);
			}

		});

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(slideOut);
		animatorSet.start();

		return animatorSet;
	}

	@Override public AnimatorSet exitAnimation(GiftView giftView, View animationView)
	{
		return slideOut(giftView);
	}
}
