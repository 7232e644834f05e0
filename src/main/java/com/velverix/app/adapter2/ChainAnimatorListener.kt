/*
 * Starts the wrapped animator when the animator it listens to ends, so two ObjectAnimators run one
 * after the other.
 */
package com.velverix.app.adapter2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class ChainAnimatorListener(private val chainedAnimator: ObjectAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        chainedAnimator.start()
    }
}
