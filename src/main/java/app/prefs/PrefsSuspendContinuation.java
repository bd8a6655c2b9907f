/*
 * Holds the suspended state of CategoryItem.snapshot between resumptions.
 */
package app.prefs;

import B4.ContinuationImpl;

public final class PrefsSuspendContinuation extends ContinuationImpl {
    public CategoryItem L$0;
    public int label;
    public Object result;
    public final CategoryItem this$0;

    public PrefsSuspendContinuation(CategoryItem categoryItem, ContinuationImpl completion) {
        super(completion);
        this.this$0 = categoryItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is OR'd into label, leaving the other bits as they were, before snapshot is
        // re-entered with null and this continuation.
        this.label |= 0x80000000;
        return this.this$0.snapshot(null, this);
    }
}
