/*
 * Task that sends a message id through a transport, or stores the id locally when no sender is
 * given.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.RejectedExecutionException;

public final class SendTask extends BaseTask {
    public final FileStorage store;
    public final String messageId;
    public final SendRequest sender;

    public SendTask(Context context, String name, String messageId, SendRequest sender) {
        super(8);
        // The name is swapped for the resolved path, so FileStorage receives the resolved value.
        name = AppComponents.INSTANCE.pathResolver.resolve(context, name);
        this.store = new FileStorage(name);
        this.messageId = messageId;
        this.sender = sender;
    }

    @Override
    public final void run() {
        String id = this.messageId;
        SendRequest sender = this.sender;
        FileStorage store = this.store;
        if (sender != null) {
            Transport transport = (Transport) sender.transport;
            SendJob task = new SendJob(transport, store,
                    ThreadPools.executor, null);
            // Sends with arguments 0L and 1. A RejectedExecutionException or NullPointerException
            // is reported as a permanent failure rather than escaping run.
            try {
                task.send(id, 0L, 1);
            } catch (RejectedExecutionException | NullPointerException e) {
                FutureUtils.reportFailure(ErrorCode.PERMANENT_FAILURE);
            }
        } else {
            // With no sender, the id is only saved to the file store.
            store.save(id);
        }
    }
}
