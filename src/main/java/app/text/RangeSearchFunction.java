/*
 * Packs four unrelated two-argument functions into one class, chosen by kind and fed by value.
 * Kinds 0 and 1 find the next delimiter in a text from a start index and report its position and
 * length, or null. Kind 2 draws a text layout at a vertical offset and returns the offset for the
 * next one. Any other kind is a fold step over coroutine context elements. Each call casts its
 * arguments to the types its kind expects, so a kind paired with the wrong value fails with
 * ClassCastException.
 */
package app.text;

import S4.i0_2;
import S4.u_2;

import android.graphics.Canvas;
import android.text.StaticLayout;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class RangeSearchFunction implements Function2 {
    /**
     * Picks the branch in invoke: 0, 1 and 2 are separate cases, and every other value goes to the
     * coroutine context branch.
     */
    public final int kind;
    /**
     * Cast by kind: a char array for 0, a list of strings for 1, a StaticLayout for 2, and a
     * W4.j_2 otherwise.
     */
    public final Object value;

    public RangeSearchFunction(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                // Next delimiter char at or after the start index: (index, 1)
                CharSequence text = (CharSequence) p0;
                int startIndex = (Integer) p1;
                char[] delimiterArr = (char[]) this.value;
                Intrinsics.checkNotNullParameter(text, "$this$DelimitedRangesSequence");
                int indexOfAny = Q4.f_2.v0(text, delimiterArr, startIndex, false);
                // A negative index from v0 means nothing was found from startIndex on, so the
                // search ends with null.
                if (indexOfAny < 0) {
                    return null;
                }
                return new Pair(indexOfAny, 1);
            case 1:
                // Next delimiter string at or after the start index: (index, delimiter length)
                CharSequence sequence = (CharSequence) p0;
                int start = (Integer) p1;
                List delimiterList = (List) this.value;
                Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                // With exactly one delimiter the list scan is skipped, and that single string is
                // searched for directly through u0.
                if (delimiterList.size() == 1) {
                    Iterator it = delimiterList.iterator();
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    Object next = it.next();
                    if (it.hasNext()) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }
                    String str = (String) next;
                    int indexOf = Q4.f_2.u0(sequence, str, start, false, 4);
                    // The match is first held as (index, delimiter) and then turned into (index,
                    // delimiter length). A negative indexOf leaves it null, so the result is null.
                    next = null;
                    if (indexOf >= 0) {
                        next = new Pair(indexOf, str);
                    }
                    if (next != null) {
                        return new Pair(((Pair) next).getFirst(), Integer.valueOf(((String) ((Pair) next).getSecond()).length()));
                    }
                    return null;
                }
                // A negative start is clamped to 0, so a start of -3 scans from index 0.
                int index = start < 0 ? 0 : start;
                N4.a_2 indices = new N4.c_2(index, sequence.length(), 1);
                int step = indices.m;
                int last = indices.l;
                if (sequence instanceof String) {
                    // The scan runs only when index lies on the progression's side of last.
                    // Otherwise nothing is tried and the result is null.
                    if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                        while (true) {
                            Iterator delimiters = delimiterList.iterator();
                            Object obj;
                            while (true) {
                                if (delimiters.hasNext()) {
                                    obj = delimiters.next();
                                    String delimiter = (String) obj;
                                    // Delimiters are tried in list order, and the first one whose
                                    // j0 check passes at this index wins, even if a later one is
                                    // longer.
                                    if (Q4.n_2.j0(0, index, delimiter.length(), delimiter, (String) sequence, false)) {
                                        break;
                                    }
                                } else {
                                    obj = null;
                                    break;
                                }
                            }
                            String found = (String) obj;
                            if (found == null) {
                                // No delimiter passed at this index. The scan stops with null once
                                // last has been checked, and otherwise moves on by step.
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            } else {
                                return new Pair(Integer.valueOf(index), Integer.valueOf(found.length()));
                            }
                        }
                        return null;
                    }
                    return null;
                }
                // This is the same scan for any CharSequence that is not a String. Only the
                // per-delimiter check differs: A0 is used instead of j0.
                if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                    while (true) {
                        Iterator delimiters = delimiterList.iterator();
                        Object obj;
                        while (true) {
                            if (delimiters.hasNext()) {
                                obj = delimiters.next();
                                String delimiter = (String) obj;
                                if (Q4.f_2.A0(delimiter, 0, sequence, index, delimiter.length(), false)) {
                                    break;
                                }
                            } else {
                                obj = null;
                                break;
                            }
                        }
                        String found = (String) obj;
                        if (found == null) {
                            if (index == last) {
                                break;
                            }
                            index += step;
                        } else {
                            return new Pair(Integer.valueOf(index), Integer.valueOf(found.length()));
                        }
                    }
                    return null;
                }
                return null;
            case 2:
                // Draws the layout at the given offset and returns the offset below it
                Canvas canvas = (Canvas) p0;
                float offset = (Float) p1;
                StaticLayout staticLayout = (StaticLayout) this.value;
                // A null canvas skips drawing, but the height is still added below, so the
                // returned offset is the same either way.
                if (canvas != null) {
                    // save and restore bracket the translate, so the 6-unit left inset and the
                    // vertical offset do not carry over to later drawing on this canvas.
                    canvas.save();
                    canvas.translate(6.0f, offset);
                    staticLayout.draw(canvas);
                    canvas.restore();
                }
                // The next offset is this one plus the layout height plus a 4-unit gap. For
                // example, offset 10 with a layout 30 high gives 44.
                return Float.valueOf(offset + staticLayout.getHeight() + 4);
            default:
                // Counts context elements and verifies that emissions stay in the collecting coroutine
                int count = (Integer) p0;
                CoroutineContext.Element element = (CoroutineContext.Element) p1;
                CoroutineContext.Key key = element.getKey();
                // Fetches, through o.C, the counterpart of this key from the context held in
                // value, so it can be compared with the emitting element.
                CoroutineContext.Element collectElement = ((W4.j_2) this.value).o.C(key);
                // For the key whose elements are jobs, the emitting job must descend from the
                // collecting job. Every other key needs the very same element.
                if (key == u_2.l) {
                    Job collectJob = (Job) collectElement;
                    Job emissionJob = (Job) element;
                    Job current = emissionJob;
                    // Climbs from the emitting job through its parent handles. It stops at the
                    // collecting job, at null, or at the first job that is not a ScopeCoroutine.
                    while (current != null && current != collectJob && (current instanceof ScopeCoroutine)) {
                        ChildHandle parentHandle = (ChildHandle) i0_2.l.get((ScopeCoroutine) current);
                        current = parentHandle != null ? parentHandle.getParent() : null;
                    }
                    // Ending anywhere other than the collecting job means the emission came from
                    // another coroutine, and that is rejected with IllegalStateException.
                    if (current != collectJob) {
                        StringBuilder sb = new StringBuilder("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ");
                        sb.append(current);
                        sb.append(", expected child of ");
                        sb.append(collectJob);
                        sb.append(".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                        throw new IllegalStateException(sb.toString().toString());
                    }
                    // A null collecting job is not counted, so the tally advances only when there
                    // is a job to match.
                    if (collectJob != null) {
                        return Integer.valueOf(count + 1);
                    }
                    return Integer.valueOf(count);
                } else {
                    // A different element returns Integer.MIN_VALUE. Later steps add at most one
                    // per element, so the total stays negative; for example, MIN_VALUE + 3 is
                    // still negative.
                    if (element != collectElement) {
                        return Integer.MIN_VALUE;
                    }
                    return Integer.valueOf(count + 1);
                }
        }
    }
}
