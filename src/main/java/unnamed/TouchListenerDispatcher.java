/*
 * One OnTouchListener that routes each event by type, fixed at construction, and casts target to
 * whatever that route needs. The constants cover seven routes, and any other type forwards to a
 * PanelTouchTarget. The routes handle drag handles, brightness gestures, drag-to-zoom on a service
 * overlay, press-and-hold buttons in an option dialog, delayed popup actions, gesture detection
 * gated by a checked view and red-box touch capture. A target of the wrong class fails with
 * ClassCastException on the first event.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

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
                // Returns true for every event, so the handle consumes the whole stream and the
                // row never sees it.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    adapter.checkable = true;
                    // the handle starts dragging its row
                    adapter.touchHelper.startDrag(holder);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    // Pointer-up ends the drag state too, but other actions leave checkable
                    // unchanged.
                    adapter.checkable = false;
                }
                return true;
            }
            case SK_UP: {
                BPPlaybackUI ui = (BPPlaybackUI) target;
                // While the UI is locked nothing changes; returning false lets other handlers
                // still receive the event.
                if (!ui.locked) {
                    ui.brightnessMode = true;
                    ui.gestureBrightness = 0;
                }
                return false;
            }
            case SC_DOWN: {
                BPService service = (BPService) target;
                // Masking strips the pointer index so multi-touch variants match the plain
                // constants.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_MOVE: {
                        // MOVE
                        if (service.restoreRequested) {
                            // Horizontal drag as a fraction of screen width adds to the scale
                            // saved at DOWN; with width 1000, a 250 px drag right from 1.0 gives
                            // 1.25.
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
                        // Message 1 carries the view and its id and fires after 500 ms unless UP
                        // removes it first.
                        handler.sendMessageDelayed(handler.obtainMessage(1, v.getId(), 0, v), 500);
                        if (dialog.dismissDelay != 0) {
                            // With a nonzero dismissDelay, a press cancels pending message 2, and
                            // release schedules it again after that delay.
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
                // Actions other than press and release fall through and are not consumed.
                return false;
            }
            case VTRL_TOUCH: {
                Runnable popupRunnable = ((PopupTouchTarget) target).resizeRunnable;
                Handler mHandler = ((PopupTouchTarget) target).handler;
                PopupWindow mPopup = ((PopupTouchTarget) target).popup;

                int action = event.getAction();
                int evX = (int) event.getX();
                int evY = (int) event.getY();

                // Coordinates are relative to v and checked against the popup's size, so only a
                // press inside 0 ≤ x < width and 0 ≤ y < height counts.
                if (action == MotionEvent.ACTION_DOWN && mPopup != null && mPopup.isShowing() &&
                        evX >= 0 && evX < mPopup.getWidth() && evY >= 0 && evY < mPopup.getHeight()) {
                    // The runnable fires only if the press lasts 250 ms; UP cancels it first.
                    mHandler.postDelayed(popupRunnable, 250);
                } else if (action == MotionEvent.ACTION_UP) {
                    mHandler.removeCallbacks(popupRunnable);
                }
                return false;
            }
            case KC_HW_TOUCH: {
                // v must implement Checkable; while unchecked, the detector never sees the event
                // and false is returned.
                return ((Checkable) v).isChecked() && ((GestureDetector) target).onTouchEvent(event);
            }
            case RED_BOX_TOUCH: {
                RedBoxTouchTarget dialog = (RedBoxTouchTarget) target;
                FlagDefinition flag = ConfigFlags.redBoxTouchFlag;
                // The flag value is unboxed, and the down event is stored only while the flag is
                // true.
                if ((Boolean) FlagRegistry.instance.flags.get(flag) && event != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dialog.lastDownEvent = event;
                    }
                }
                // touched is set and a click is performed for every event, not just DOWN.
                dialog.touched = true;
                if (v != null) {
                    v.performClick();
                }
                return false;
            }
            default: {
                PanelTouchTarget panel = (PanelTouchTarget) target;
                View.OnTouchListener listener = panel.touchListener;
                if (listener != null) {
                    // The panel listener's result is ignored; this route always returns false.
                    listener.onTouch(v, event);
                }
                return false;
            }
        }
    }
}
