/*
 * Tracks device connectivity in two ways and publishes both through LiveData and an event bus. A
 * ConnectivityManager callback set up by registerCallback updates networkStatus and the stored
 * network type when the default network appears or is lost. Separately, startPinging runs a ping
 * command on a single worker thread. Each output line restarts a one-second timer, and if eight
 * ticks pass with no new line, internetStatus turns false. unregisterCallback destroys the
 * process, cancels the timer, stops the executor and removes the callback, and it needs
 * registerCallback to have run first because it reads connectivityManager.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import app.network.events.NetworkConnectedEvent;
import app.network.events.NetworkLogEvent;

import androidx.lifecycle.MutableLiveData;

import chat.socket.ChatManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class NetworkMonitor {

    public ConnectivityManager connectivityManager;
    public NetworkInfo activeNetworkInfo;
    public ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Starts at 1, which equals ConnectivityManager.TYPE_WIFI, and changes only when onAvailable
     * finds an active Wi-Fi or mobile network.
     */
    public int networkType = 1;
    /**
     * Set once, on the first onAvailable, through the networkChangeHandled flag; later callbacks
     * leave it unchanged.
     */
    public int previousNetworkType;
    public boolean networkChangeHandled = false;
    public MutableLiveData<Boolean> networkStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> internetStatus = new MutableLiveData<>();
    /**
     * Counts up in steps of 1000 on each timer tick and is reset to 0 whenever a new ping line
     * arrives.
     */
    public long elapsedMillis = 0;
    /**
     * Stays true while ping lines keep arriving, so the connected and disconnected posts fire once
     * per change rather than on every line or tick.
     */
    public boolean pingSucceeded = false;
    /**
     * Keeps onAvailable from posting true again while the network is already marked connected.
     */
    public boolean networkConnected = false;
    public Timer pingTimer;
    public TimerTask pingTask;
    public Process pingProcess;
    public Boolean internetResult, networkResult;
    /**
     * The ping loop blocks while it reads output, so it runs on this worker instead of on the
     * caller's thread, and unregisterCallback shuts the worker down.
     */
    public final ExecutorService pingExecutor = Executors.newSingleThreadExecutor();

    {
        // Both start false. internetResult becomes true on a ping line and false if the ping loop
        // throws, and networkResult becomes true on any callback.
        internetResult = networkResult = false;
    }

    /**
     * Blocks reading the ping process's output until the stream ends or an exception is thrown.
     * Each line counts as a sign of reachability: it replaces any running timer with a fresh one
     * and resets elapsedMillis.
     */
    private void runPingLoop() {
        BufferedReader line;
        String response;
        try {
            // The process keeps running until it is destroyed, so readLine keeps returning lines
            // for as long as replies come in.
            pingProcess = Runtime.getRuntime().exec("ping www.google.com");
            line = new BufferedReader(new InputStreamReader(pingProcess.getInputStream()));

            while ((response = line.readLine()) != null) {

                Log.i("startIAM", response);

                // The previous timer is cancelled before a new one is made, so only one countdown
                // is active at a time.
                if (pingTask != null && pingTimer != null) {
                    pingTask.cancel();
                    pingTimer.cancel();
                    pingTimer.purge();
                }

                pingTimer = new Timer();

                // Reports the internet as lost when no ping reply arrives for 8 seconds.
                pingTask = new TimerTask() {
                    @Override
                    public void run() {
                        Log.i("timer Run", String.valueOf(elapsedMillis));
                        elapsedMillis = elapsedMillis + 1000;
                        // elapsedMillis steps by exactly 1000 from 0, so the equality test is met
                        // on the eighth tick; the timer is then cancelled, so the test is not
                        // reached again until a new line starts a new timer.
                        if (elapsedMillis == 8000L) {
                            if (pingSucceeded) {
                                    pingSucceeded = false;
                                    internetStatus.postValue(false);
                                    ChatManager.Companion.getInstance().getEventBus().post(new NetworkLogEvent("i", "startInternetAccessMonitor", "internet disconnected"));
                            }
                            cancelPingTimer();
                        }
                    }
                };
                pingTimer.scheduleAtFixedRate(pingTask, 0, 1000);

                System.out.println("tasklist: " + response);

                // Only the first line since startup or since the timer cleared pingSucceeded posts
                // true and logs; later lines only restart the timer.
                if (!pingSucceeded) {
                    pingSucceeded = true;
                    internetResult = true;
                    internetStatus.postValue(true);
                    ChatManager.Companion.getInstance().getEventBus().post(new NetworkLogEvent("i", "startInternetAccessMonitor", "internet connected"));
                }

                elapsedMillis = 0;

            }

        } catch (Exception e) {
            internetResult = false;
            e.printStackTrace();
            Log.i("startIAM", String.valueOf(e.getMessage()));
            ChatManager.Companion.getInstance().getEventBus().post(new NetworkLogEvent("i", "startInternetAccessMonitor", "" + e.getMessage() +e.getCause()));
        }
    }

    /**
     * The null checks let it run when nothing is scheduled, and nulling both fields makes
     * runPingLoop skip its own cancel step and build a fresh timer. It is called both from the
     * timer thread and from unregisterCallback.
     */
    public final void cancelPingTimer() {
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer.purge();
        }
        if (pingTask != null) {
            pingTask.cancel();
        }
        pingTimer = null;
        pingTask = null;
    }

    /**
     * Creates the callback and then registers it. On API 24 and up it follows the system default
     * network; below that it follows any network that has internet capability.
     */
    public void registerCallback(Context context) {
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                networkResult = true;
                // Only the first onAvailable since the last loss posts true, but
                // NetworkConnectedEvent is posted on every call.
                if (!networkConnected) {
                    networkStatus.postValue(true);
                    networkConnected = true;
                }
                // If the post fails, the error is printed and the network type update below still
                // runs.
                try {
                    ChatManager.Companion.getInstance().getEventBus().post(new NetworkConnectedEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // May leave activeNetworkInfo null, in which case the network type is left as is.
                refreshActiveNetworkInfo(context);

                // Types other than Wi-Fi and mobile leave networkType unchanged.
                if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = ConnectivityManager.TYPE_WIFI;
                } else if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    networkType = ConnectivityManager.TYPE_MOBILE;
                }

                if (!networkChangeHandled) {
                    previousNetworkType = networkType;
                    networkChangeHandled = true;
                }
            }

            @Override
            public void onLost(Network network) {
                // networkResult is set true here just as in onAvailable, so it shows only that
                // some callback has run.
                networkResult = true;
                // Unlike onAvailable, this posts false on every call without checking
                // networkConnected first.
                networkStatus.postValue(false);
                networkConnected = false;
                refreshActiveNetworkInfo(context);
                ChatManager.Companion.getInstance().getEventBus().post(new NetworkLogEvent("i", "connectivityCallBack", "network adapter disconnected"));
            }
        };
        // Kept in a field because unregisterCallback needs the same manager to remove the
        // callback.
        connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            NetworkRequest networkRequest = builder.build();
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active.
     */
    public void refreshActiveNetworkInfo(Context context) {
        activeNetworkInfo = ((ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /**
     * Reads the current state directly rather than the cached fields, so it works without
     * registerCallback, and it also returns true while a connection is still being set up.
     */
    public Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Returns at once while the loop runs on pingExecutor; after unregisterCallback has shut the
     * executor down, execute throws RejectedExecutionException.
     */
    public void startPinging() {
        pingExecutor.execute(() -> runPingLoop());
    }

    /**
     * The order matters: destroying the process ends its output, so the blocking readLine in the
     * ping loop returns or throws and the loop can finish within the one-second wait below.
     */
    public void unregisterCallback() {
        try {
            Log.i("unRegisterCalled", "++++");
            // Skipped if startPinging never ran, since no ping process exists then.
            if (pingProcess != null) {
                pingProcess.destroy();
            }
            cancelPingTimer();
            pingExecutor.shutdown();
            // Waits at most one second; shutdownNow in the finally block then interrupts the
            // worker if it is still running.
            pingExecutor.awaitTermination(1L, TimeUnit.SECONDS);
            // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
            // registered, and the catch below logs it.
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (IllegalArgumentException | InterruptedException e) {
            e.printStackTrace();
            ChatManager.Companion.getInstance().getEventBus().post( new NetworkLogEvent( "i", "unRegisterNetworkCallBack", ""+e.getMessage() +e.getCause()));
        } finally {
            // Runs even when every step above succeeded, so the executor always ends up fully shut
            // down.
            pingExecutor.shutdownNow();
            System.out.println(" finished");
        }
    }

}
