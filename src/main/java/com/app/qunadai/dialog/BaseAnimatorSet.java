package com.app.qunadai.dialog;

import android.view.View;

/**
 * An animation a dialog plays on its root view.
 */
public abstract class BaseAnimatorSet {
    public abstract void setAnimation(View view);
}
