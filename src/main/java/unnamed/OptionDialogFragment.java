/*
 * Shows a small centered dialog for adjusting a value, with a seek bar, two image buttons and a
 * label that reads the progress as a percentage or as a custom message. Fields such as progress,
 * maxProgress, titleResId and message are set on the instance and read when the dialog is built,
 * while setProgress and setMessage update a dialog that is already showing. show queues a delayed
 * message 2 on the handler, which cancel and dismiss remove again.
 */
package unnamed;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPPlaybackUI;

public class OptionDialogFragment extends BaseDialogFragment
{
    /**
     * Set from the host activity in onAttach, and left unchanged if the activity does not
     * implement DialogListener.
     */
    public DialogListener listener;
    public int titleResId;
    public int pendingValue;
    public int progress=0;
    public int maxProgress = 100;
    /**
     * Becomes nonzero once show has run, and only then do onCancel and onDismiss remove the
     * pending message 2.
     */
    public int dismissDelay=0;
    public int minEms=3;
    /**
     * When null, the label shows the progress as a percentage; for example, progress 42 gives
     * "42%".
     */
    public String message=null;
    public final DispatchHandler handler;

    public final void setProgress( int progressval,String msg)
    {
        progress = progressval;

        // Before the dialog exists only the field changes, and onCreateDialog applies it when the
        // dialog is built.
        Dialog e1 = getDialog();

        if(e1!=null)
        {
            SeekBar e2 = e1.findViewById(R.id.opgbar);
            if(e2!=null)e2.setProgress(progress);
        }

        if(msg==null)
            setMessage(progress+"%");
        else setMessage(msg);

        // Stored after the label update so that a dialog rebuilt later by onCreateDialog shows the
        // same text, while passing null goes back to the percentage form.
        message=msg;

    }

    /**
     * Does nothing while no dialog exists, and the text is not stored in message, so it is lost if
     * the dialog is rebuilt.
     */
    public final void setMessage(String msg)
    {
        Dialog e1 = getDialog();

        if(e1!=null)
        {
            TextView e2 = (TextView) e1.findViewById(R.id.ovaltitle);
            if(e2!=null)
                e2.setText(msg);
        }
    }

    public final void show(BPPlaybackUI bspui)
    {
        show(bspui.getSupportFragmentManager(),"BSPOSDOptDialog");
        // Set after show so that cancel and dismiss know a close message may be pending on the
        // handler.
        dismissDelay=3500;
        // message 2 closes the dialog after the delay
        handler.sendMessageDelayed(handler.obtainMessage(2, 0, 0), 5500);

    }

    public OptionDialogFragment() {
        // Created once per fragment so that the message queued in show can later be removed from
        // the same handler.
        this.handler = new DispatchHandler(2, this);
    }

   @Override
   public final void onAttach(Context context)
   {
       super.onAttach(context);

       try
       {
           listener = (DialogListener) (context );
       }
       catch (final ClassCastException ex)
       {
           DialogUtils.reportCastFailure(context, " must implement SMBDialogListener");
       }
   }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Removes the pending close message so that it is not delivered for a dialog the user
        // already closed.
        if(dismissDelay!=0) handler.removeMessages(2);
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        if(dismissDelay!=0) handler.removeMessages(2);
        super.onDismiss(dialog);
    }

    @Override
    public final Dialog onCreateDialog(Bundle state)
    {

        // Picks the TV layout only when the UI mode service reports television mode, and keeps the
        // normal layout if the service is unavailable.
        boolean is_tv_box=false;
        Context cnx = requireActivity();
        if (cnx!=null)
        {
            UiModeManager uiModeManager =
                    (UiModeManager) cnx.getSystemService(Context.UI_MODE_SERVICE);

            if(uiModeManager!=null){
                is_tv_box = uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
            }
        }

        Dialog dlg = new Dialog(requireActivity(),android.R.style.Theme_Translucent_NoTitleBar);

        final LayoutInflater inflater = requireActivity().getLayoutInflater();

        final View layout = inflater.inflate(is_tv_box?R.layout.tv_optdlg:R.layout.optdlg, null);
        dlg.getWindow().setContentView(layout);

        // The attributes object is edited in place so the window wraps its content and is
        // centered.
        WindowManager.LayoutParams a=dlg.getWindow().getAttributes();

        a.width=WindowManager.LayoutParams.WRAP_CONTENT;
        a.height=WindowManager.LayoutParams.WRAP_CONTENT;
        a.gravity=Gravity.CENTER;

        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);

        // A single touch listener instance is shared by both buttons.
        View.OnTouchListener touchlis = new  TouchListenerDispatcher(3, this);

        // The two buttons get ClickHandlers that differ only in their code, 0 or 1.
        ImageButton button = (ImageButton) layout.findViewById(R.id.odecval);
        button .setOnClickListener(new ClickHandler(this,0));
        button .setOnTouchListener(touchlis);

        button = (ImageButton) layout.findViewById(R.id.oincval);
        button .setOnClickListener(new ClickHandler(this, 1));
        button .setOnTouchListener(touchlis);

        // A titleResId of zero keeps the title text from the layout.
        if(titleResId !=0)
        {
            TextView txtView = (TextView) layout.findViewById(R.id.otitle);
            txtView.setText(titleResId);
        }

        final SeekBar e2 = layout.findViewById(R.id.opgbar);
        if(e2!=null)
        {
            // The max is set before the progress because SeekBar clamps progress to its current
            // max; with maxProgress 200 and progress 150, the reverse order would leave the bar at
            // 100.
            e2.setMax(maxProgress);
            e2.setProgress(progress);

            if(message==null)
                setMessage(progress+"%");
            else setMessage(message);

            SeekBarHandler pgaction = new SeekBarHandler(0,this);
            e2.setOnSeekBarChangeListener(pgaction);
        }

        // Set from the inflated layout directly, because getDialog() may not return this dialog
        // yet.
        TextView lbltxt = layout.findViewById(R.id.ovaltitle);
        if(message==null)
            lbltxt.setText(progress+"%");
        else lbltxt.setText(message);
        // Keeps the label at least minEms wide (3 by default), however short the text is.
        lbltxt.setMinEms(minEms);

        return dlg;
    }

}
