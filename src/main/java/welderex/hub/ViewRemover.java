/*
 * Runnable that detaches the owner's content view from its window manager and then clears both the
 * showing and added flags.
 */
package welderex.hub;

public final class ViewRemover implements Runnable
{

    public ViewRemover( OverlayHost owner )
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        OverlayHost owner = this.owner;
        owner.controller.windowManager.removeView( owner.contentView );
        owner.isShowing = false;
        owner.isAdded = false;
    }

    public final OverlayHost owner;

}
