/*
 * Stores a delivered result, marks the state as resumed, and hands itself to its dispatcher,
 * returning whatever the dispatcher returns.
 */
package app.compat;

public final class ResumableValue extends Continuation {

    public Object value;
    public int state;
    public ResultHolder callback;
    public final Dispatcher dispatcher;

    public ResumableValue(
            final Dispatcher dispatcher,
            final Continuation callback
    ) {
        super(callback);
        this.dispatcher = dispatcher;
    }

    @Override
    public Object resumeWith(final Object result) {
        this.value = result;
        // high bit marks that a result has been delivered
        state |= 0x80000000;
        return dispatcher.dispatch(null, 0, this);
    }
}
