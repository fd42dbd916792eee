/*
 * When run, reports a scan timeout: it sets an Intent with the SCAN action and TIMEOUT set to true
 * as the result, with code 0, on the owner's field a, then calls the owner's a().
 */
package welderex.hub;

import android.content.Intent;

public final class ScanTimeoutRunnable implements Runnable {

    public final com.journeyapps.barcodescanner.b owner;

    public ScanTimeoutRunnable(com.journeyapps.barcodescanner.b bVar) {
        this.owner = bVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.journeyapps.barcodescanner.b bVar = this.owner;
        // getClass is called only to force a NullPointerException when owner is null.
        bVar.getClass();
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("TIMEOUT", true);
        bVar.a.setResult(0, intent);
        bVar.a();
    }
}
