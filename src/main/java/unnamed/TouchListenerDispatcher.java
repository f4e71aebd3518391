package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

import com.nortalix.bsplayeran.BPPlaybackUI;
import com.nortalix.bsplayeran.BPService;

/**
 * Single OnTouchListener serving several roles, selected by type; target is the object the role acts on.
 */
public final class TouchListenerDispatcher implements View.OnTouchListener {

    private static final int KH_UP = 0;
    private static final int SK_UP = 1;
    private static final int SC_DOWN = 2;
    private static final int KC_MTS_TOUCH = 3;
    private static final int VTRL_TOUCH = 4;
    private static final int KC_HW_TOUCH = 5;
    private static final int RED_BOX_TOUCH = 6;

    public final int type;
    public final Object target;

    public TouchListenerDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (type) {
            case KH_UP: {
                FileViewHolder holder = (FileViewHolder) target;
                FileListAdapter adapter = holder.adapter;
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    adapter.checkable = true;
                    // 手動ドラッグ開始
                    nt0 helper = adapter.touchHelper;
                    zd cb = helper.m;
                    View rv = helper.q;
                    int flags = cb.c;
                    // ドラッグ方向のフラグを確認
                    if ((zd.b(flags | flags << 16, rv.getLayoutDirection()) & 0xff0000) != 0) {
                        if (holder.h.getParent() != helper.q) {
                            android.util.Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                        } else {
                            if (helper.s != null) {
                                helper.s.recycle();
                            }
                            helper.s = VelocityTracker.obtain();
                            helper.i = 0f;
                            helper.h = 0f;
                            helper.p(holder, 2);
                        }
                    } else {
                        android.util.Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    adapter.checkable = false;
                }
                return true;
            }
            case SK_UP: {
                BPPlaybackUI ui = (BPPlaybackUI) target;
                if (!ui.locked) {
                    ui.brightnessMode = true;
                    ui.gestureBrightness = 0;
                }
                return false;
            }
            case SC_DOWN: {
                BPService service = (BPService) target;
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_MOVE: {
                        // MOVE
                        if (service.restoreRequested) {
                            float diff = (event.getRawX() - service.touchOffset) / service.screenWidth;
                            service.zoomScale = service.pinchBaseScale + diff;
                            service.layoutOverlay(service.zoomScale, 0, 0);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_DOWN: {
                        // DOWN
                        service.handler.removeMessages(20000);
                        service.touchOffset = event.getRawX();
                        event.getRawY();
                        service.pinchBaseScale = service.zoomScale;
                        service.restoreRequested = true;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // UP
                        service.restoreRequested = false;
                        service.setRsButtonVisible(false);
                        break;
                    }
                }
                return true;
            }
            case KC_MTS_TOUCH: {
                OptionDialogFragment dialog = (OptionDialogFragment) target;
                Handler handler = dialog.handler;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (dialog.listener != null) {
                            ((BPPlaybackUI) dialog.listener).onDialogValueChanged(dialog.pendingValue, v, dialog);
                        }
                        handler.sendMessageDelayed(handler.obtainMessage(1, v.getId(), 0, v), 500);
                        if (dialog.dismissDelay != 0) {
                            handler.removeMessages(2);
                        }
                        v.setPressed(true);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        handler.removeMessages(1);
                        if (dialog.dismissDelay != 0) {
                            handler.sendMessageDelayed(handler.obtainMessage(2, 0, 0), dialog.dismissDelay);
                        }
                        v.setPressed(false);
                        return true;
                }
                return false;
            }
            case VTRL_TOUCH: {
                hx0 popupRunnable = ((ListPopupWindow) target).o0;
                Handler mHandler = ((ListPopupWindow) target).s0;
                PopupWindow mPopup = ((ListPopupWindow) target).w0;

                int action = event.getAction();
                int evX = (int) event.getX();
                int evY = (int) event.getY();

                if (action == MotionEvent.ACTION_DOWN && mPopup != null && mPopup.isShowing() &&
                        evX >= 0 && evX < mPopup.getWidth() && evY >= 0 && evY < mPopup.getHeight()) {
                    mHandler.postDelayed(popupRunnable, 250);
                } else if (action == MotionEvent.ACTION_UP) {
                    mHandler.removeCallbacks(popupRunnable);
                }
                return false;
            }
            case KC_HW_TOUCH: {
                return ((Checkable) v).isChecked() && ((GestureDetector) target).onTouchEvent(event);
            }
            case RED_BOX_TOUCH: {
                tz3 dialog = (tz3) target;
                b53 flag = i53.E9;
                if ((Boolean) g63.d.c.a(flag) && event != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dialog.r.a = event;
                    }
                }
                dialog.j.b = true;
                if (v != null) {
                    v.performClick();
                }
                return false;
            }
            default: {
                ld5 panel = (ld5) target;
                az2 listener = panel.Z;
                if (listener != null) {
                    listener.b.a(event);
                }
                return false;
            }
        }
    }
}
