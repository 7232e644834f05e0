/*
 * Drives a data-bound notification list. On construction it loads a first page of up to 50
 * notifications from offset 0, and loadMore appends further pages, using the current list size as
 * the next offset. attachSwipeToDelete sends left swipes to deleteNotification, which removes the
 * row once the server confirms and otherwise redraws it. clearAll marks everything read and then
 * closes the screen. Every public network action first checks connectivity and shows a toast when
 * offline. The listener's hideProgress is called before each request, and showProgress is called
 * in every callback.
 */
package com.velverix.app.notifications;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.network.calls.DataCallback;
import app.notification.NotificationApiProxy;
import com.app.core.data.remote.notification.model.response.Notification;
import com.app.core.data.remote.notification.model.response.NotificationListResponse;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.notification.InAppNotificationAdapter;
import com.velverix.app.views.notification.InAppNotificationListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class NotificationListViewModel extends BaseObservable {

    private final Context context;
    private InAppNotificationListener listener;
    /**
     * showEmpty drives the empty-state display, while empty records whether the most recent page
     * request returned no items.
     */
    private Boolean showEmpty = Boolean.FALSE;
    private boolean empty;
    /**
     * pageSize is the fixed request size. offset is sent as the start of the next page and is
     * reset to the list size after each non-empty load and after each successful delete.
     */
    private Integer pageSize = 50;
    private Integer offset = 0;
    private ArrayList<Notification> notifications = new ArrayList<>();

    /**
     * A single Paint is reused for every swipe background and icon draw, and its colour is reset
     * on each draw.
     */
    private final Paint paint = new Paint();
    private final InAppNotificationAdapter adapter;

    public NotificationListViewModel(Context context, InAppNotificationListener inAppNotificationListViewModelListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inAppNotificationListViewModelListener, "inAppNotificationListViewModelListener");
        this.context = context;
        this.listener = inAppNotificationListViewModelListener;
        // The adapter starts with the initial empty list; loaded pages are handed to it later
        // through its setNotifications.
        this.adapter = new InAppNotificationAdapter(notifications, listener);

        // initialize runs inside the constructor, so the first page request starts as soon as the
        // object exists and the listener must already be usable.
        initialize();
    }

    public final InAppNotificationAdapter getAdapter() {
        return adapter;
    }

    public final ArrayList<Notification> getNotifications() {
        return notifications;
    }

    public final Boolean getShowEmpty() {
        return showEmpty;
    }

    public final boolean isEmpty() {
        return empty;
    }

    /**
     * Requests the next page from the current offset; when offline it only toasts and leaves the
     * list and offset unchanged.
     */
    public final void loadMore() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            listener.hideProgress();
            loadNextPage();
        } else {
            String string = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * Asks the server to mark all notifications read; whatever the outcome, the screen is closed
     * in the callback.
     */
    public final void clearAll() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            listener.hideProgress();
            performClearAll();
        } else {
            String string = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    public final void openChallengesTab() {
        listener.openChallengesTab();
    }

    public final void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public final void setOffset(Integer offset) {
        this.offset = offset;
    }

    public final void setNotifications(ArrayList<Notification> notifications) {
        Intrinsics.checkNotNullParameter(notifications, "<set-?>");
        this.notifications = notifications;
    }

    public final void setShowEmpty(Boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    /**
     * Deletes the swiped row once the server agrees. When offline, notifyItemChanged redraws the
     * row at position so the swiped item comes back into view instead of staying swiped away.
     */
    public final void deleteNotification(int position, Notification notification) {
        Intrinsics.checkNotNullParameter(notification, "model");
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            this.listener.hideProgress();
            performDelete(position, notification);
            return;
        }
        Context ctx = this.context;
        String string = ctx.getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
        ToastUtils.Companion.showShortToast(ctx, string);
        this.adapter.notifyItemChanged(position);
    }

    public final void attachSwipeToDelete(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // No drag directions, swipe to the left only
        ItemTouchHelper.SimpleCallback swipeHandler = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                // The absolute adapter position indexes straight into the notifications list, so
                // the adapter's rows must match that list in order.
                int absoluteAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
                if (direction == ItemTouchHelper.LEFT) {
                    Notification notification = getNotifications().get(absoluteAdapterPosition);
                    Intrinsics.checkNotNullExpressionValue(notification, "notificationsList[position]");
                    deleteNotification(absoluteAdapterPosition, notification);
                }
            }

            @Override
            public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
                Intrinsics.checkNotNullParameter(canvas, "c");
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                // While swiping left, paint a red background with a trash icon behind the row
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    View itemView = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
                    // The row height sizes the trash icon, so the icon scales with the row.
                    float height = (float) itemView.getBottom() - itemView.getTop();
                    // Only negative dX (a leftward drag) paints; the red rectangle grows from the
                    // right edge by the drag distance.
                    if (dX < 0.0F) {
                        paint.setColor(getContext().getColor(R.color.negativeRed));
                        canvas.drawRect(new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(),
                                itemView.getBottom()), paint);
                        Bitmap bitmap = drawableToBitmap(getContext(), R.drawable.trash_icon);
                        // Worked for a row 100 px tall: the inset is 40 px top and bottom, leaving
                        // an icon 20 px tall, placed horizontally from right−50 to right−33.3, so
                        // about 16.7 px wide.
                        float verticalInset = height / 2.5F;
                        canvas.drawBitmap(bitmap, null,
                                new RectF(itemView.getRight() - 2 * (height / 4), itemView.getTop() + verticalInset,
                                        itemView.getRight() - height / 3, itemView.getBottom() - verticalInset), paint);
                    }
                }
                // The superclass draws the translated row on top of the background painted above.
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                Intrinsics.checkNotNullParameter(target, "target");
                // Returning false refuses every move; with no drag directions registered, moves
                // are not expected anyway.
                return false;
            }
        };
        new ItemTouchHelper(swipeHandler).attachToRecyclerView(recyclerView);
    }

    /**
     * Static entry point that forwards to Companion.bindAdapter, which sets the adapter on the
     * RecyclerView.
     */
    public static final void bindAdapter(RecyclerView recyclerView, InAppNotificationAdapter adapter) {
        Companion.bindAdapter(recyclerView, adapter);
    }

    public final InAppNotificationAdapter getListAdapter() {
        return getAdapter();
    }

    /**
     * Resets offset to 0 before the first page, so the request always starts at the top; when
     * offline, nothing is loaded.
     */
    private final void initialize() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            listener.hideProgress();
            offset = 0;
            loadFirstPage();
            return;
        }
        Context ctx = context;
        String string = ctx.getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
        ToastUtils.Companion.showShortToast(ctx, string);
    }

    /**
     * Replaces the list with the first page. A null response, a null list or an empty list all
     * show the empty state.
     */
    private final void loadFirstPage() {
        NotificationApiProxy api = NotificationApiProxy.Companion.getInstance();
        Context ctx = context;
        DataCallback<NotificationListResponse> callback = new DataCallback<NotificationListResponse>() {
            @Override
            public void onSuccess(NotificationListResponse data) {
                listener.showProgress();
                if ((data == null ? null : data.getNotificationList()) == null) {
                    setShowEmpty(true);
                    setEmpty(true);
                } else {
                    ArrayList<Notification> notificationList = data.getNotificationList();
                    Intrinsics.checkNotNull(notificationList);
                    if (notificationList.size() > 0) {
                        setEmpty(false);
                        setNotifications(data.getNotificationList());
                        getAdapter().setNotifications(getNotifications());
                        setShowEmpty(false);
                        // The offset becomes the loaded count; for example, a full page of 50
                        // makes the next request start at 50.
                        setOffset(getNotifications().size());
                    } else {
                        setShowEmpty(true);
                        setEmpty(true);
                    }
                }
                // Property 615 is raised after the first page and after a delete, but not after a
                // later page.
                notifyPropertyChanged(615);
            }

            @Override
            public void onError(List<ApiError> list) {
                listener.showProgress();
                // Only the first error is shown, and only when its message is non-null.
                if ((list == null || list.isEmpty() ? null : list.get(0)) != null && list.get(0).getMessage() != null) {
                    listener.showError(String.valueOf(list.get(0).getMessage()));
                }
            }
        };

        api.listNotifications(ctx, callback, String.valueOf(pageSize), String.valueOf(offset));
    }

    /**
     * Appends the next page. An empty or null result only sets empty, leaving showEmpty and the
     * items already shown as they were.
     */
    private final void loadNextPage() {
        NotificationApiProxy api = NotificationApiProxy.Companion.getInstance();
        Context ctx = context;
        DataCallback<NotificationListResponse> callback = new DataCallback<NotificationListResponse>() {
            @Override
            public void onSuccess(NotificationListResponse data) {
                listener.showProgress();
                if ((data == null ? null : data.getNotificationList()) == null) {
                    setEmpty(true);
                    return;
                }
                ArrayList<Notification> notificationList = data.getNotificationList();
                Intrinsics.checkNotNull(notificationList);
                if (notificationList.size() > 0) {
                    setEmpty(false);
                    // New items are added to the same list object, which is then handed to the
                    // adapter again.
                    getNotifications().addAll(data.getNotificationList());
                    getAdapter().setNotifications(getNotifications());
                    // For example, 50 loaded plus a page of 30 moves the offset to 80.
                    setOffset(getNotifications().size());
                    return;
                }
                setEmpty(true);
            }

            @Override
            public void onError(List<ApiError> list) {
                listener.showProgress();
                if ((list == null || list.isEmpty() ? null : list.get(0)) != null && list.get(0).getMessage() != null) {
                    listener.showError(String.valueOf(list.get(0).getMessage()));
                }
            }
        };

        api.listNotifications(ctx, callback, String.valueOf(pageSize), String.valueOf(offset));
    }

    private final void performClearAll() {
        NotificationApiProxy.Companion.getInstance().markAllRead(context, new DataCallback<ApiError2>() {
            @Override
            public void onSuccess(ApiError2 t) {
                listener.showProgress();
                // Success and failure both end in closeScreen, so the listener reacts the same
                // way whatever the server returned.
                listener.closeScreen();
            }

            @Override
            public void onError(List<ApiError> list) {
                listener.showProgress();
                listener.closeScreen();
            }
        });
    }

    /**
     * The row is removed only in the success callback, after the server has confirmed the delete.
     */
    private final void performDelete(final int position, final Notification notification) {
        NotificationApiProxy api = NotificationApiProxy.Companion.getInstance();
        Context ctx = context;
        DataCallback<ApiError2> callback = new DataCallback<ApiError2>() {
            @Override
            public void onSuccess(ApiError2 t) {
                listener.showProgress();
                getAdapter().removeItem(position, notification);
                // showEmpty and offset are both recomputed from the list size after the adapter's
                // removeItem call.
                setShowEmpty(getNotifications().size() <= 0);
                setOffset(getNotifications().size());
                notifyPropertyChanged(615);
                ToastUtils.Companion.showShortToast(getContext(), "Notification deleted successfully");
            }

            @Override
            public void onError(List<ApiError> list) {
                listener.showProgress();
                // On failure, the swiped row is redrawn at its position so it returns to view.
                getAdapter().notifyItemChanged(position);
                if ((list == null || list.isEmpty() ? null : list.get(0)) != null && list.get(0).getMessage() != null) {
                    listener.showError(String.valueOf(list.get(0).getMessage()));
                }
            }
        };

        String notificationId = notification.getNotificationId();
        // The notification id must be non-null, or the check fails before any request is sent.
        Intrinsics.checkNotNull(notificationId);
        api.deleteNotification(ctx, callback, notificationId);
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap. Bitmap.createBitmap
     * rejects non-positive sizes, so the drawable needs a positive intrinsic width and height.
     * onChildDraw calls this on each draw during a left swipe.
     */
    public final Bitmap drawableToBitmap(Context context, int drawableRes) {
        Intrinsics.checkNotNull(context);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Intrinsics.checkNotNull(drawable);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        return bitmap;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Static accessors that read the paint and listener from a given instance.
     */
    public static final Paint getPaint(NotificationListViewModel notificationListViewModel) {
        return notificationListViewModel.paint;
    }

    public static final InAppNotificationListener getListener(NotificationListViewModel notificationListViewModel) {
        return notificationListViewModel.listener;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void bindAdapter(RecyclerView recyclerView, InAppNotificationAdapter adapter) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            recyclerView.setAdapter(adapter);
        }

    }
}
