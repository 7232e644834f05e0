/*
 * Holds a refresh button, an item list and two plain TextViews of a report layout, and links them
 * to a ReportViewModel. The constructor forwards the binding component, root and local field count
 * to ViewDataBinding, then stores all four passed views under the same names.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.report.ReportViewModel;

public abstract class ListWithTextsBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton refreshButton;

    public final androidx.recyclerview.widget.RecyclerView itemsList;

    /**
     * Typed as android.widget.TextView rather than an AppCompat class, so only the framework
     * TextView API is visible through this field.
     */
    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    protected ReportViewModel viewModelHolder;

    protected ListWithTextsBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, AppCompatButton refreshButton, RecyclerView itemsList,
                                   TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshButton = refreshButton;
        this.itemsList = itemsList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(ReportViewModel viewModelHolder);
}
