package app.dns.upload;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import app.dns.util.LocationProvider;

public class UrlHelper {
    public String schemeHostPortFormat = "%s://%s:%s";
    public static String dnsUrlFormat = "http://%s/dns?host=%s&cachehit=%s&version=%s";
    public static String dnsUrlFormatWithPin = "http://%s/dns?host=%s&cachehit=%s&version=%s&jdpin=%s";

    /**
     * Cached result of getLocalIp; once non-null, it is returned without looking at the network
     * again.
     */
    public String localIp = null;
    public Context context;
    public LocationProvider locationProvider;

    public UrlHelper(Context context){
        this.context = context;
        locationProvider = LocationProvider.getInstance(context);
    }

    /**
     * Reads android.os.SystemProperties.get through reflection, passing the class object as
     * receiver for the static method. Any failure returns null rather than defaultVal.
     */
    public final String getSystemProperty(String propName, String defaultVal) {
        String value = null;
        try {
            Class sysPropCls = Class.forName("android.os.SystemProperties");
            Method get = sysPropCls.getMethod("get", new Class[]{String.class, String.class});
            value = (String) get.invoke(sysPropCls, new Object[]{propName, defaultVal});
        } catch (Exception e) {
        }
        return value;
    }
    /**
     * 获取本地位置信息
     */
    public Location getLocation(){
        return locationProvider.getLocation();
    }
    /**
     * Reports true when Build declares a public method named hasSmartBar. The method is looked up
     * but never invoked, and a failed lookup gives false.
     */
    public final boolean isSmartBarDevice() {
        boolean hasSmartBar = false;
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            if (method != null) {
                hasSmartBar = true;
            }
        } catch (Exception e) {
        }

        return hasSmartBar;
    }
    public final boolean isFlymeOs() {
        // A missing property yields the empty default and a reflection failure yields null; both
        // make isEmpty true, so the result is false.
        String display = this.getSystemProperty("ro.build.display.id", "");
        if (TextUtils.isEmpty(display)) {
            return false;
        } else {
            // The lowercase check makes the match case-insensitive, so a display id containing
            // Flyme also matches.
            return display.contains("flyme") || display.toLowerCase().contains("flyme");
        }
    }

    /**
     * 把协议的部分去掉
     */
    public static String stripProtocol(String url){
        String temp;
        if (url != null && url.contains("https://")) {
            String[] params1 = url.split("https://");
            if(params1 != null && params1.length>1){
                temp = params1[1];
            }else {
                temp = url;
            }
        }else if (url != null && url.contains("http://")) {
            String[] params1 = url.split("http://");
            if(params1 != null && params1.length>1){
                temp = params1[1];
            }else {
                temp = url;
            }
        }else {
            temp = url;
        }
        return temp;
    }

    public String getScheme(String url){
        if (url != null && url.contains("https://")) {
            return "https";
        }
        return "http";
    }

    /**
     * 从原始业务url中获取主机名，然后生成用于指定的DNS服务器。
     *
     * @param url   原始业务URL
     * @return  dns服务器URL
     */
    public String buildDnsUrlFromHost(String url,String scheme,int count,String version,String userPin) {
        String URL;
        if (url.contains("http://")) {
            String[] params1 = url.split("http://");
            if(params1 != null && params1.length>1){
                if(params1[1]!=null && params1[1].contains(":")){
                    URL= formatDnsUrl(params1[1].split(":")[0],scheme,count,version,userPin);
                }else if(params1[1]!=null && params1[1].contains("/")){
                    URL= formatDnsUrl(params1[1].split("/")[0],scheme,count,version,userPin);
                }else {
                    URL= formatDnsUrl(params1[1],scheme,count,version,userPin);
                }
            }else {
                URL= formatDnsUrl("",scheme,count,version,userPin);
            }
        }else if (url.contains("https://")) {
            String[] params1 = url.split("https://");
            if(params1 != null && params1.length>1){
                if(params1[1]!=null && params1[1].contains(":")){
                    URL= formatDnsUrl(params1[1].split(":")[0],scheme,count,version,userPin);
                }else if(params1[1]!=null && params1[1].contains("/")){
                    URL= formatDnsUrl(params1[1].split("/")[0],scheme,count,version,userPin);
                }else {
                    URL= formatDnsUrl(params1[1],scheme,count,version,userPin);
                }
            }else {
                URL= formatDnsUrl("",scheme,count,version,userPin);
            }
        }else {
            // With no scheme marker, the same cut applies to the whole string, so a.example:80
            // yields a.example.
            if(url!=null && url.contains(":")){
                URL= formatDnsUrl(url.split(":")[0],scheme,count,version,userPin);
            }else if(url!=null && url.contains("/")){
                URL= formatDnsUrl(url.split("/")[0],scheme,count,version,userPin);
            }else {
                URL= formatDnsUrl(url,scheme,count,version,userPin);
            }
        }
        return URL;
    }
    /**
     * 获取当前网络的本机IP
     */
    public String getLocalIp() {
        // Only a lookup that finds an address fills the cache. The mobile path stores the first
        // non-loopback IPv4 address, and the Wi-Fi path stores the converted Wi-Fi address.
        if (localIp != null) return localIp;

        if (context == null){
            return null;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;

            if(cm != null){
                activeNetwork = cm.getActiveNetworkInfo();
            }
            if (activeNetwork != null && activeNetwork.isConnected()) {
                // 当前为流量连接
                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE && !isSmartBarDevice() && !isFlymeOs() && Build.MODEL != null && !Build.MODEL.equals("A680Q")) {
                    try {
                        for (Enumeration<NetworkInterface> en = NetworkInterface
                                .getNetworkInterfaces(); en.hasMoreElements();) {
                            NetworkInterface intf = en.nextElement();
                            for (Enumeration<InetAddress> enumIpAddr = intf
                                    .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                                InetAddress inetAddress = enumIpAddr.nextElement();
                                // The first non-loopback IPv4 address across all interfaces wins,
                                // so the result follows the order in which the platform lists
                                // them.
                                if (!inetAddress.isLoopbackAddress()
                                        && inetAddress instanceof Inet4Address) {
                                    localIp = inetAddress.getHostAddress();
                                    return inetAddress.getHostAddress();
                                }
                            }
                        }
                    } catch (SocketException ex) {
                        ex.printStackTrace();
                    }
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI&&context!=null) {
                    //当前为无线网络
                    try {
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        String ipAddress = null;
                        if(wifiInfo != null){
                            // WifiInfo reports the address as an int, which intToIp turns into
                            // dotted form.
                            ipAddress = intToIp(wifiInfo.getIpAddress());
                        }
                        localIp = ipAddress ;
                        return ipAddress;
                    }catch (Exception e){
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the int as little-endian, lowest byte first, and masks each shifted byte to the range
     * 0 to 255 so that sign extension cannot leak in. Example: 0x0100A8C0 becomes 192.168.0.1.
     */
    public final String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
                + ((ipAddress >> 16) & 0xFF) + "."
                + (ipAddress >> 24 & 0xFF);
    }

    /**
     * 获取端口号
     */
    public String getPort(String url){
        if (url != null && url.contains("https://")) {
            String[] params1 = url.split("https://");
            if(params1 != null && params1.length>1) {
                if(params1[1] != null && params1[1].contains(":")){
                    String[] params_url = params1[1].split(":");
                    if(params_url != null && params_url.length > 1){
                        return params_url[1].split("/", -1)[0];
                    }
                }
            }
            return "443";
        }else if(url != null && url.contains("http://")){
            String[] params1 = url.split("http://");
            if(params1 != null && params1.length>1) {
                if(params1[1].contains(":")){
                    String[] params_url = params1[1].split(":");
                    if(params_url != null && params_url.length > 1){
                        return params_url[1].split("/", -1)[0];
                    }
                }
            }
            return "80";
        }else if(url != null && url.contains(":")){
            String[] params_url = url.split(":");
            if(params_url != null && params_url.length > 1){
                return params_url[1].split("/", -1)[0];
            }
        }

        return "80";
    }

    public final String formatDnsUrl(String host, String scheme, int count,String version ,String pin) {
        String url = null;
        if (TextUtils.isEmpty(pin)) {
            url = String.format(dnsUrlFormat, scheme, host, count,version);
        } else {
            url = String.format(dnsUrlFormatWithPin, scheme, host, count,version, pin);
        }
        return url;
    }

    public String formatHostUrl(String host ,String scheme,String port) {
        String URL;
        if (host.contains(scheme+"://")) {
            String[] params1 = host.split(scheme+"://");
            if(params1 != null && params1.length>1){
                // A colon is looked for before a slash, so the name ends at the port when one is
                // present.
                if(params1[1] != null && params1[1].contains(":")){
                    String[] params_url = params1[1].split(":");
                    URL= String.format(schemeHostPortFormat, scheme, params_url[0], port);
                }else if(params1[1] != null && params1[1].contains("/")){
                    String[] params_url = params1[1].split("/");
                    URL= String.format(schemeHostPortFormat, scheme, params_url[0], port);
                }else {
                    URL= String.format(schemeHostPortFormat, scheme, params1[1], port);
                }
            }else {
                URL= String.format(schemeHostPortFormat, scheme,"", port);
            }
        }else if(host!=null&&host.contains(":")){
            String[] params_url = host.split(":");
            URL= String.format(schemeHostPortFormat, scheme, params_url[0], port);
        }else if(host!=null&&host.contains("/")){
            String[] params_url = host.split("/");
            URL= String.format(schemeHostPortFormat, scheme, params_url[0], port);
        }else {
            URL= String.format(schemeHostPortFormat, scheme, host, port);
        }

        return URL;
    }
}
