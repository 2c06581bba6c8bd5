/*
 * Pushes each integer animation frame into the host AdLoader's progress view, skipping frames when
 * no view exists.
 */
package com.vellerio.sdk.internal

import android.animation.ValueAnimator

internal class AnimationValueUpdater(private val host: AdLoader) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        AdLoader.getProgressView(host)?.value = animator.animatedValue as Int
    }
}
