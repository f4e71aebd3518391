package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * The buttons of an alert dialog with the message each one sends when clicked.
 */
public final class DialogButtonController {
    public Button positiveButton;
    public Message positiveMessage;
    public Button negativeButton;
    public Message negativeMessage;
    public Button neutralButton;
    public Message neutralMessage;
    public Handler handler;
    public DialogInterface dialogInterface;
}
