/*
 * Asks the host fragment for its next page, but only while the static matchesAdapter exists.
 */
package app.viewprofile;

public class RefreshRunnable implements Runnable
{
    public final CommunicationTabFragment host;

    public RefreshRunnable(CommunicationTabFragment commTabFrag)
    {
        this.host = commTabFrag;
    }

    @Override
    public void run() {
        if (CommunicationTabFragment.matchesAdapter!=null)
        {
            // The loading flag is set before the request starts.
            CommunicationTabFragment.matchesAdapter.loading = true;
            this.host.loadNextPage();
        }
    }
}
