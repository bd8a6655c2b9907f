/*
 * STAND-IN for the printer device's callback interface (woyou.aidlservice.jiuiv5.ICallback, part of
 * the built-in receipt printer's service on the shop's terminal). The app passes null wherever the
 * device takes a callback, so the stand-in declares none of its members.
 */
package woyou.aidlservice.jiuiv5;

import android.os.IInterface;

public interface ICallback extends IInterface {
}
