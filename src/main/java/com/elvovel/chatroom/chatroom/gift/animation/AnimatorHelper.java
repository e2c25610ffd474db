/*
 * Static builders for the view animations used by the gift display. A frame animation is attached
 * with setFrameBackground and later started with startFrameAnimation. The ObjectAnimator factories
 * return animators that are not yet started, and callers combine them through playChain or
 * playBefore, which start the set themselves.
 */
package com.elvovel.chatroom.chatroom.gift.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

public class AnimatorHelper
{
	/**
	 * 键frame动画设置图像
	 */
	public static void setFrameBackground(ImageView iv, AnimationDrawable animationDrawable)
	{
		iv.setBackground(animationDrawable);
	}

	/**
	 * 键frame动画开始播放
	 */
	public static AnimationDrawable startFrameAnimation(ImageView iv)
	{
		// The background is read back from the view rather than held in a field, so
		// setFrameBackground must run first. When the view has no background, the method returns
		// null and leaves the view's visibility unchanged.
		AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
		if (animationDrawable != null)
		{
			iv.setVisibility(View.VISIBLE);
			animationDrawable.start();
		}
		return animationDrawable;
	}

	/**
	 * 在y轴平移并渐隐
	 */
	public static ObjectAnimator translateFadeIn(View view, float from, float to, int duration, int startDelay)
	{
		PropertyValuesHolder tProp = PropertyValuesHolder.ofFloat("translationY", from, to);
		// Alpha runs from opaque to transparent, so the view fades out while it moves along Y. The
		// start delay passes before the duration begins.
		PropertyValuesHolder aProp = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, tProp, aProp);
		animator.setStartDelay(startDelay);
		animator.setDuration(duration);
		return animator;
	}

	/**
	 * 放大缩小
	 */
	public static ObjectAnimator pulseScale(View view)
	{
		// Each axis grows to 1.2, dips to 0.8 and settles at 1.0 within 250 ms, so the view ends
		// at its normal size.
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.8f, 1.0f);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.8f, 1.0f);
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f, 1f);
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
		return animator.setDuration(250);
	}

	/**
	 * 在x轴平移
	 */
	public static ObjectAnimator translateX(View view, float from, float to, int duration, TimeInterpolator interpolator)
	{
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
		animator.setInterpolator(interpolator);
		animator.setDuration(duration);
		return animator;
	}

	/**
	 * 按顺序链式播放
	 */
	public static AnimatorSet playChain(ObjectAnimator before, ObjectAnimator first, ObjectAnimator second,
										ObjectAnimator third, ObjectAnimator after)
	{
		AnimatorSet animatorSet = new AnimatorSet();
		// Together these links form one sequence: before, first, second, third, after, each
		// starting when the one before it ends.
		animatorSet.play(before).before(first);
		animatorSet.play(second).after(first);
		animatorSet.play(third).after(second);
		animatorSet.play(after).after(third);
		// The set is started here, so callers get back a set that is already running and can only
		// cancel it or listen to it.
		animatorSet.start();
		return animatorSet;
	}

	/**
	 * 先播放 before 再播放 after
	 */
	public static AnimatorSet playBefore(ObjectAnimator before, ObjectAnimator after)
	{
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(before).before(after);
		animatorSet.start();
		return animatorSet;
	}
}
