/*
 * Turns a dialog cancel into an action on a target chosen by a kind code fixed at construction:
 * setting a cancel or busy flag, cancelling or interrupting a task, forwarding to a fragment,
 * running an action, cancelling a JavaScript dialog result, or disposing. The kind decides how
 * target is cast, so a kind paired with the wrong target type throws ClassCastException in
 * onCancel.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.nortalix.bsplayeran.BSPMain_new;

public final class CancelDispatcher implements DialogInterface.OnCancelListener {
	public final int kind;
	public final Object target;

	public CancelDispatcher(int code, Object object) {
		super();
		this.kind = code;
		this.target = object;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		int code = kind;
		Object t = target;
		switch (code) {
		case 0:
			Downloader self = (Downloader) t;
			self.cancelled = true;
			break;
		case 1:
			MainMessageHandler handler = (MainMessageHandler) t;
			MediaImporter importer = ((BSPMain_new) handler.target).fileAddTask;
			if (importer != null) {
				importer.busy = true;
			}
			break;
		case 2:
			CancellableTask2 cancellable = (CancellableTask2) t;
			cancellable.cancelled.set(true);
			// Passing false cancels the future without interrupting a thread that is already
			// running it.
			cancellable.future.cancel(false);
			break;
		case 3:
			BackgroundTask bgTask = (BackgroundTask) t;
			bgTask.interrupt();
			break;
		case 4:
			BaseDialogFragment fragment = (BaseDialogFragment) t;
			Dialog dlg = fragment.getDialog();
			if (dlg != null) {
				fragment.onCancel(dlg);
			}
			break;
		case 5:
			ActionRunnable action = (ActionRunnable) t;
			action.run();
			break;
		case 6:
			JsResult jsResult = (JsResult) t;
			jsResult.cancel();
			break;
		case 7:
			JsPromptResult jsPromptResult = (JsPromptResult) t;
			jsPromptResult.cancel();
			break;
		default:
			// Any kind above 7 lands here, and a null target is skipped.
			Disposable disposable = (Disposable) t;
			if (disposable != null) {
				disposable.dispose();
			}
			break;
		}
	}
}
