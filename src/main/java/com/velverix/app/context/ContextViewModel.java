/*
 * Holds no state; the constructor only rejects a null context and keeps nothing from it.
 */
package com.velverix.app.context;

import android.content.Context;

import androidx.databinding.BaseObservable;

import kotlin.jvm.internal.Intrinsics;

public final class ContextViewModel extends BaseObservable {
    public ContextViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
