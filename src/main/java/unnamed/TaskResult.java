/*
 * setResult stores the value and sets done, so done stays false until the first call, even when
 * the stored result is null.
 */
package unnamed;

public class TaskResult {
    public Object result;
    public boolean done;

    public void setResult(Object result) {
        this.result = result;
        this.done = true;
    }
}
