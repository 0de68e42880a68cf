/*
 * Runs a login request on a worker thread when started with the ONAIR action, passing two string
 * extras, an optional Network and the verbose flag to a WisprLoginHandler. The handler's reply is
 * split into a code and a message and sent as a RESULT local broadcast, with the network echoed
 * back when one was given. When verbose is set, progress steps also go out on the same RESULT
 * action with code "100", so receivers must tell progress from the final result by its code.
 * onHandleIntent stores verbose in a field before calling performLogin, since broadcastStatus
 * reads it.
 */
package hk.com.selverio.nsar.android.hgcwisprlibrary;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import login.LoginHandler;
import login.WisprLoginHandler;

public class GetOnlineService extends IntentService {
	private static String[] hgcOnAirTitles = { " - hgc on air EX -", "- hgc on air -" };
	private static String[] hgcOnAirPaddedTitles = { "  - hgc on air -", "  - hgc on air -  ", " - hgc on air - " };
	
	private ConnectivityManager connectivityManager;
	/**
	 * Overwritten by every ONAIR intent, so it holds the flag of the intent now being handled.
	 */
	private boolean verbose = false;
	private boolean forceRetry = false;
	
    public GetOnlineService() {
        super("GetOnlineService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("hk.com.selverio.nsar.android.hgcwisprlibrary.action.ONAIR".equals(action)) {
                final String param1 = intent.getStringExtra("hk.com.selverio.nsar.android.hgcwisprlibrary.extra.PARAM1");
                final String param2 = intent.getStringExtra("hk.com.selverio.nsar.android.hgcwisprlibrary.extra.PARAM2");
                // PARAM3 turns on progress broadcasts and PARAM4 sets forceRetry; both are false
                // when the extra is absent.
                verbose =intent.getBooleanExtra("hk.com.selverio.nsar.android.hgcwisprlibrary.extra.PARAM3", false);
                forceRetry =intent.getBooleanExtra("hk.com.selverio.nsar.android.hgcwisprlibrary.extra.PARAM4", false);
                
                Network currentNetwork = null;
                // Without a "network" extra the handler receives null and the result carries no
                // network.
                if (intent.getExtras().containsKey("network")) {
                	currentNetwork = intent.getParcelableExtra("network");
                }
                
                performLogin(param1, param2, forceRetry, currentNetwork);
            }
        }
    }


    /**
     * Runs the login handler and broadcasts its result as a code and a message.
     */
    private void performLogin(String param1, String param2, boolean retry, Network network) {
    	String code = null;
    	String message = null;
    	
    	connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	
    	try {
    		broadcastStatus("Check WiFi ON");
    		
	    	LoginHandler loginHandler = new WisprLoginHandler(this, verbose);
	    	
	    	boolean successful = false;

	    	if (!successful) {
	    		// the handler answers as "code:message"
	    		String retText = loginHandler.login(param1, param2, network);
	    		// A null reply becomes code "903" rather than an exception.
	    		if (retText == null) {
	    			code = "903";
	    			message = "No feedback from login handler";
	    		} else {
		    		// The limit of 2 keeps any further colons in the message: "200:ok:done" gives
		    		// code "200" and message "ok:done", while "ok" with no colon gives one part
		    		// and code "904".
		    		String[] r = retText.split(":", 2);
		    		if (r.length == 2) {
		    			code = r[0];
		    			message = r[1];
		    		} else {
		    			code = "904";
		    			message = "Improper feedback from login handler";
		    		}
	    		}
	    	}
    	} catch (Exception e) {
    		e.printStackTrace();
    		code = "999";
    		message = e.getMessage();
    	}

		Log.d("hgconair", "broadcast result");
        Intent outIntent = new Intent("hk.com.selverio.nsar.android.hgcwisprlibrary.action.RESULT");
        outIntent.putExtra("hk.com.selverio.nsar.android.hgcwisprlibrary.extra.PARAM1", code);
        outIntent.putExtra("hk.com.selverio.nsar.android.hgcwisprlibrary.extra.PARAM2", message);
        
        // Echoing the network lets a receiver see which network this result belongs to.
        if (network != null) {
        	outIntent.putExtra("network", network);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(outIntent);

    }

    /**
     * Broadcasts a progress status with code "100" when verbose, and always logs it.
     */
    private void broadcastStatus(String status) {
    	if (verbose) {
		    Intent outIntent = new Intent("hk.com.selverio.nsar.android.hgcwisprlibrary.action.RESULT");
		    outIntent.putExtra("hk.com.selverio.nsar.android.hgcwisprlibrary.extra.PARAM1", "100");
		    outIntent.putExtra("hk.com.selverio.nsar.android.hgcwisprlibrary.extra.PARAM2", status);
		    LocalBroadcastManager.getInstance(this).sendBroadcast(outIntent);
    	}
        Log.d("wispr", status);
    }

}
