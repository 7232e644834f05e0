/*
 * Minimal abstract binding for a layout with a title view; it declares no fields and only forwards
 * its first three arguments to ViewDataBinding.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CaptionBinding extends ViewDataBinding {

    protected CaptionBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
