/*
 * Adapts a view click into a call on Listener that carries the source id fixed at construction, so
 * one Listener can serve several views and tell them apart by that id.
 */
package cn.telleto.android.digitize.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener; public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) { mListener = listener; mSourceId = sourceId; }
    @Override
    public final void onClick(android.view.View arg0) { mListener._internalCallbackOnClick(mSourceId, arg0); }
    public interface Listener { void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0); }
}
