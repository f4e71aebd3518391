/*
 * Coordinates a primary request and a fallback request under one shared lock. begin starts only
 * the first request. When it fails, the second starts. Status and image updates are allowed only
 * for the request that currently counts. Outcomes are passed up to an optional parent coordinator.
 */
package unnamed;

public final class RequestCoordinatorPair implements RequestCoordinator, Request {
    public final Object lock;
    /**
     * firstRequest and secondRequest must be assigned before any other method runs, because the
     * methods dereference them without checking for null.
     */
    public volatile Request firstRequest;
    public volatile Request secondRequest;
    public final RequestCoordinator parent;
    // States: 1 running, 2 paused, 3 cleared, 4 succeeded, 5 failed.
    public int firstState;
    public int secondState;


    /**
     * Both sides start as cleared (3). The lock is supplied by the caller so a tree of
     * coordinators can share one monitor.
     */
    public RequestCoordinatorPair(Object obj, RequestCoordinator requestCoordinator) {
        this.firstState = 3;
        this.secondState = 3;
        this.lock = obj;
        this.parent = requestCoordinator;
    }

    /**
     * True when either request has a resource.
     */
    @Override
    public final boolean isAnyResourceSet() {
        boolean z;
        synchronized (this.lock) {
            z = this.firstRequest.isAnyResourceSet() || this.secondRequest.isAnyResourceSet();
        }
        return z;
    }

    /**
     * Runs without the lock and compares the pairs side by side. Any other Request type is never
     * equivalent.
     */
    @Override
    public final boolean isEquivalentTo(Request request) {
        if (!(request instanceof RequestCoordinatorPair)) {
            return false;
        }

        RequestCoordinatorPair other = (RequestCoordinatorPair) request;

        return this.firstRequest.isEquivalentTo(other.firstRequest) &&
                this.secondRequest.isEquivalentTo(other.secondRequest);
    }

    /**
     * Only the first request may set the image, and only if the parent, when there is one, allows
     * this pair to set it.
     */
    @Override
    public final boolean canSetImage(Request request) {
        boolean result;

        synchronized (this.lock) {
            result = (this.parent == null || this.parent.canSetImage(this)) &&
                    request.equals(this.firstRequest);
        }
        return result;
    }

    /**
     * The first request is always cleared. The second is cleared only if it has left the cleared
     * state, which avoids a redundant clear call.
     */
    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.firstState = 3;
            this.firstRequest.clear();

            if (this.secondState != 3) {
                this.secondState = 3;
                this.secondRequest.clear();
            }
        }
    }

    /**
     * Chooses which request may report status.
     */
    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        synchronized (this.lock) {
            boolean result = false;

            if (this.parent == null || this.parent.canNotifyStatusChanged(this)) {
                // Once the first request has failed, only the second may notify, and only after it
                // has succeeded or failed. Example: first=5 and second=1 gives false for both
                // requests.
                if (this.firstState == 5) {
                    if (request.equals(this.secondRequest) && ((secondState == 4) || (secondState == 5))) {
                        result = true;
                    }
                } else {
                    // Otherwise only the first request may notify.
                    result = request.equals(this.firstRequest);
                }
            }

            return result;
        }
    }

    /**
     * Handles a failed request.
     */
    @Override
    public final void onRequestFailed(Request request) {
        synchronized (this.lock) {
            // Any request other than the second counts as the first failing. The fallback is then
            // started unless it is already running, and the parent is not told.
            if (!request.equals(this.secondRequest)) {
                this.firstState = 5;
                if (this.secondState != 1) {
                    this.secondState = 1;
                    this.secondRequest.begin();
                }
                return;
            }

            // Only a failure of the fallback reaches the parent, which sees this pair as failed.
            this.secondState = 5;
            if (this.parent != null) {
                this.parent.onRequestFailed(this);
            }
        }
    }

    /**
     * Defers entirely to the parent. With no parent, clears may always be reported.
     */
    @Override
    public final boolean canNotifyCleared(Request request) {
        synchronized (this.lock) {
            return this.parent == null || this.parent.canNotifyCleared(this);
        }
    }

    /**
     * Marks whichever request matches as succeeded. The parent is notified even when neither
     * request matches.
     */
    @Override
    public final void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            if (request.equals(this.firstRequest)) {
                this.firstState = 4;
            } else if (request.equals(this.secondRequest)) {
                this.secondState = 4;
            }

            if (this.parent != null) {
                this.parent.onRequestSuccess(this);
            }
        }
    }

    /**
     * Walks up through the parents, so the topmost coordinator answers. A pair with no parent is
     * its own root.
     */
    @Override
    public final RequestCoordinator getRoot() {
        synchronized (this.lock) {
            RequestCoordinator root;

            if (this.parent != null) {
                root = this.parent.getRoot();
            } else {
                root = this;
            }
            return root;
        }
    }

    /**
     * Cleared only when both requests are in state 3.
     */
    @Override
    public final boolean isCleared() {
        synchronized (this.lock) {
            return this.firstState == 3 && this.secondState == 3;
        }
    }

    /**
     * Pauses only the requests that are running. Ones that are cleared, finished or already paused
     * keep their state.
     */
    @Override
    public final void pause() {
        synchronized (this.lock) {
            if (this.firstState == 1) {
                this.firstState = 2;
                this.firstRequest.pause();
            }
            if (secondState == 1) {
                this.secondState = 2;
                this.secondRequest.pause();
            }
        }
    }

    /**
     * Running if either request is running, which includes the fallback after a failure.
     */
    @Override
    public final boolean isRunning() {
        synchronized (this.lock) {
            return this.firstState == 1 || this.secondState == 1;
        }
    }

    /**
     * Starts only the first request and ignores a repeat call while it runs. The second starts
     * solely from onRequestFailed.
     */
    @Override
    public final void begin() {
        synchronized (this.lock) {
            if (this.firstState != 1) {
                this.firstState = 1;
                this.firstRequest.begin();
            }
        }
    }

    /**
     * Complete once either request has succeeded.
     */
    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            return (this.firstState == 4 || this.secondState == 4);
        }
    }
}
