/*
 * Runnable that, when run, calls DaoAppHdb.instance.update with the stored page, an offset of zero
 * and 64.
 */
package welderex.hub;

import com.welderex.ciku.DaoAppHdb;

public final class PageSliceRunnable implements Runnable
{
    public final int page;
    public final int offset;

    public PageSliceRunnable(int page)
    {
        this.page = page;
        this.offset = 0;
    }

    @Override
    public final void run()
    {
        DaoAppHdb.instance.update(page, offset, 64);
    }
}
