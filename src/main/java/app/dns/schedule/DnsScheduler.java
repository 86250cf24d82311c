/*
 * Starts a periodic refresh of the HTTP-DNS server addresses every ten minutes, the first run ten
 * minutes after start. Each run asks DnsManager.instance to update in the background with the
 * stored pin and drops the result; if no manager instance exists at that moment, the run does
 * nothing.
 */
package app.dns.schedule;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.dns.upload.DnsManager;

/**
 * Refreshes the list of HTTP-DNS server addresses every ten minutes while the app runs, unless
 * the feature switches (func_list, first character "0"... see DnsManager) turn DNS off.
 */
public class DnsScheduler {

    public static final long PERIOD_MINUTES = 10;

    public final Context context;
    public final String pin;
    public final String funcList;
    public ScheduledExecutorService executor;
    public ScheduledFuture<?> task;

    public DnsScheduler(Context context, String pin, String funcList) {
        this.context = context;
        this.pin = pin;
        this.funcList = funcList;
    }

    public synchronized void start() {
        // start takes effect once; later calls return while a task is already scheduled.
        if (task != null) return;
        // The second character of funcList decides: "10" turns the refresh off, while "11", a
        // one-character list or null schedules it.
        if (funcList != null && funcList.length() >= 2 && funcList.charAt(1) == '0') return;
        executor = Executors.newSingleThreadScheduledExecutor();
        task = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                DnsManager manager = DnsManager.instance;
                if (manager == null) return;
                manager.updateServerIpsInBackground(false, null, 0, new DnsManager.ResultCallback() {
                    @Override
                    public void onResult(String hostname, String ip, String error) {
                    }
                }, pin);
            }
        }, PERIOD_MINUTES, PERIOD_MINUTES, TimeUnit.MINUTES);
    }
}
